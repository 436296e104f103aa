/*
 * Drives a pool of sprite-backed effect units whose units and sprites arrays are index-aligned, so
 * units[i] controls sprites[i]. spawn claims the first inactive sprite in a slot range, resets the
 * matching unit, places the sprite and loads the animation tables for the mode. Each update copies
 * the sprite position into posX/posY, then dispatches on mode, and each mode branches on the
 * sprite's current sequence. deactivate clears active and kills the sprite, which frees the slot
 * for a later spawn.
 */
package com.games.MiniDragonDefend.behavior;

import android.view.MotionEvent;

import com.games.MiniDragonDefend.levels.GameConfig;
import com.games.MiniDragonDefend.levels.GameState;
import com.dalretec.gbd.Resources;

public class Unit2 implements Updatable
{
	  
	 private static final int[] idleFrameIds = { 28, 28 };
	 private static final int[][] idleFrameTable = new int[][] { idleFrameIds };
	 /**
	  * Each params row pairs by index with one row of the frame table, and its last value equals
	  * that row's length: 2 here, 12 for attack, 14 for special, 4 for each burst row.
	  */
	 private static final float[][] idleParams = new float[][] { { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 5.0f, 2.0f } };
	 
	 private static final int[] attackFrameIds = { 776, 777, 778, 779, 780, 781, 782, 783, 784, 785, 786, 787 };
	 private static final int[][] attackFrameTable = new int[][] { attackFrameIds };
	 private static final float[][] attackParams = new float[][] { { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.1f, 12.0f } };
	 	 
	 private static final int[] specialFrameIds = { 943, 944, 945, 946, 947, 948, 949, 950, 951, 952, 953, 954, 955, 956 };
	 private static final int[][] specialFrameTable = new int[][] { specialFrameIds };
	 private static final float[][] specialParams = new float[][] { { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.08f, 14.0f } };

	 private static final int[] burstFrameIdsA = { 869, 869, 869, 869 };
	 private static final int[] burstFrameIdsB = { 875, 875, 875, 875 };
	 /**
	  * The burst animation has three sequences, and the first two reuse the same frame row.
	  */
	 private static final int[][] burstFrameTable = new int[][] { burstFrameIdsA, burstFrameIdsA, burstFrameIdsB };
	 private static final float[][] burstParams = new float[][] {
			 { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.08f, 4.0f },
			 { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.08f, 4.0f },
			 { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.9f, 4.0f } };
	  	 
	 /**
	  * The same mode number selects both the animation tables in setAnimation and the behaviour
	  * branch in update.
	  */
	 public int mode;
	 public int posX;
	 public int posY;
	 public int phase;
	 public float scale;
	 protected Sprite sprite;
	 protected Sprite[] sprites;
	 protected Unit2[] units;
	 public boolean active;
	 
	 public Unit2(Sprite[] sprites, Unit2[] units, Sprite sprite)
	{
		this.sprite = sprite;
		this.sprites = sprites;
		this.units = units;
		this.active = false;
	}
	  
	private void setAnimation(int animation, int index) {
		switch(animation) {
		case 1:
			sprites[index].setFrames(idleFrameTable);
			sprites[index].setParams(idleParams);
			sprites[index].layer = 0;
			break;
		case 2:
			sprites[index].setFrames(attackFrameTable);
			sprites[index].setParams(attackParams);
			sprites[index].layer = 0;
			break;
		case 3:
			sprites[index].setFrames(specialFrameTable);
			sprites[index].setParams(specialParams);
			sprites[index].layer = 7;
			break;
		case 4:
			sprites[index].setFrames(burstFrameTable);
			sprites[index].setParams(burstParams);
			sprites[index].layer = 8;
			break;
		}
	}
	
	private void update() {
		// The position is read before dispatch, so updateFollow draws at the position from the
		// previous update, not at the one it has just written.
		posX = (int)sprite.posX;
		posY = (int)sprite.posY;
		switch (mode) {
		case 1:
			updateIdle();
			break;
		case 2:
			updatePassive();
			break;
		case 3:
			updateFollow();
			break;
		case 4:
			updateAttack();
			break;
		}
	}
   
	/** Pulses the alpha between 0 and 1 until the animation ends. */
	private void updateIdle() {
		switch (sprite.currentSequence) {
		case 0:
			// Phase 0 fades out and phase 1 fades in at 0.02 per update, so a full sweep takes 50
			// updates. A flip to phase 1 is handled in the same call.
			if (phase == 0) {
				if (sprite.colorA > 0.0f) {
					sprite.colorA = Math.max(0.0f, sprite.colorA - 0.02f);
				} else {
					phase = 1;
				}
			}
			if (phase == 1) {
				if (sprite.colorA < 1.0f) {
					sprite.colorA = Math.min(1.0f, sprite.colorA + 0.02f);
				} else {
					phase = 0;
				}
			}
			if (sprite.isAnimationEnded()) {
				deactivate();
			}
			break;
		}
	}
	
	private void updatePassive() {
		@SuppressWarnings("unused")
		int sequence = sprite.currentSequence;
	}
	
	private void updateFollow() {
		switch (sprite.currentSequence) {
		case 0:
			// speedsB holds x,y pairs per tutorial step. Step 2 reads indices 4 and 5, and x is
			// shifted left by 30.
			sprite.posX = GameConfig.speedsB[GameState.tutorialStep * 2 + 0] - 30;
			sprite.posY = GameConfig.speedsB[GameState.tutorialStep * 2 + 1];
			Resources.renderer.drawSprite(876, posX, posY + GameConfig.offsetsZ[(int)sprite.frameTime], 8);
			break;
		}
	}	
	
	private void updateAttack() {
		switch (sprite.currentSequence) {
		case 0:
			Resources.renderer.drawSprite(GameConfig.idListE[GameState.tutorialStep], posX, posY, 9);
			sprite.velY = 3000.0f;
			// Once the unit reaches y 350, it spawns a mode-3 unit into the single slot 69 and
			// moves to sequence 1. If slot 69 is already active, nothing spawns.
			if (posY >= 350) {
				ObjectPools.unitSprites[0].spawn(69, 70, 3, 530, 310);
				sprite.setSequence(1, 0);
			}
			break;
		case 1:
			Resources.renderer.drawSprite(GameConfig.idListE[GameState.tutorialStep], posX, posY, 9);
			break;
		case 2:
			if (sprite.isAnimationEnded()) {
				deactivate();
				// The pending flag is cleared only after the sequence-2 animation finishes.
				GameState.pending = false;
			}
			break;
		}
	}
	
	public final void deactivate() {
		active = false;
		sprite.kill();		
	}
	 
	@Override
	public void update(float delta) {			
		// The delta is ignored, so per-update steps such as the alpha fade are not scaled by frame
		// time.
		update();
	}
	

	@Override
	public void onTouch(MotionEvent event) {
		
	}

	/** Activates the first free slot in [start, end) with the given mode at (x, y). */
	public void spawn(int start, int end, int mode, int x, int y) {
		// An end past the array returns at once, and if every slot in range is active nothing
		// spawns.
		if (end > sprites.length) {
			return;
		}

		for (int i = start; i < end; ++i) {
			// Freedom is judged by the sprite's active flag, not the unit's. start must be
			// non-negative.
			if (!sprites[i].active) {
				units[i].active = true;
				units[i].mode = mode;
				units[i].phase = 0;
				units[i].scale = 1.0f;
				// Rebinding makes the unit's update read the sprite it was just assigned.
				units[i].sprite = sprites[i];

				sprites[i].spawn(x, y, 0.0f);
				sprites[i].setListener(units[i]);

				setAnimation(mode, i);

				return;
			}
		}
	}
	
	
}
