package com.games.MiniDragonDefend.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.MoreGamesApi;
import com.games.MiniDragonDefend.GameDelegate;
import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.util.Cooldown;
import com.games.MiniDragonDefend.util.GameUtil;
import com.games.MiniDragonDefend.util.InputQueue;
import com.games.MiniDragonDefend.util.SoundPlayer;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.levels.SaveState;
import com.dalretec.gbd.Resources;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

/**
 * Title screen. Phase 32 advances to 33, where touches on labels are checked. Phase 34
 * runs pendingAction.
 */
public class GameplayScreen  implements InputListener, TransitionListener{
	private boolean interactive;
	private int pendingAction;


	/**
	 * state is a label's state and index an index into labels and labelBodies. The four handled
	 * types act the same way, and any other type does nothing.
	 */
	private void applySelection(int state, int index) {
		switch (state) {
		case 4:
			ObjectPools.labelBodies[index].setSequence(1, 0);
			SoundPlayer.markPlayed(2);
			break;
		case 5:
			ObjectPools.labelBodies[index].setSequence(1, 0);
			SoundPlayer.markPlayed(2);
			break;
		case 6:
			ObjectPools.labelBodies[index].setSequence(1, 0);
			SoundPlayer.markPlayed(2);
			break;
		case 16:
			ObjectPools.labelBodies[index].setSequence(1, 0);
			SoundPlayer.markPlayed(2);
			break;
		}
		
	}

	/**
	 * Resets cooldowns, the live input queue and the pools before placing labels, so nothing from
	 * a previous run stays active.
	 */
	private void initTitle() {

		interactive = false;
		GameState.levelReady = false;
		GameState.frameCount = 0;
		GameState.currentScreen = GameState.requestedScreen;
		
		Cooldown.reset();
		InputQueue.reset();
		
			ObjectPools.resetAll();

			ObjectPools.labels[0].spawnUnit(0,
					10, 4, 640, 500);

			ObjectPools.labels[0].spawnUnit(0,
					10, 5, 560, 640);

			ObjectPools.labels[0].spawnUnit(0,
					10, 6, 720, 640);
			
		
		GameUtil.setScene(32);

	}

	/**
	 * Same multi-frame pattern as the intro. It starts the fade-out once, then switches and saves
	 * only after onFadeOutComplete sets paused.
	 */
	private void handleModeChange() {
		if (GameState.currentScreen != GameState.requestedScreen) {
			if (GameState.fadeState != 2)
				exit();
			if (GameState.paused)
			{
				GameDelegate.screen.setScreen(GameState.requestedScreen);
				SaveState.save();
			}
		}
	}

	private void enter() {
		GameUtil.showBackground("scr_defend10.tex");
		Resources.renderer.setTransitionListener(this);
		Resources.renderer.startTransition(TransitionType.FadeInFromBlack, 0, 0.15f);
		GameState.fadeState = 1;
	}

	private void exit() {
		Resources.renderer.setTransitionListener(this);
		Resources.renderer.startTransition(TransitionType.FadeOutToBlack, 0, 0.15f);
		GameState.fadeState = 2;
	}

	private void updateFrame() {
		

		// Shares the lock with onTouch's queue calls.
		synchronized (this) {
			InputQueue.snapshot();
		}

		// Runs right after the snapshot, so the phase logic sees this frame's touches.
		switch (GameState.scene) {
		case 32:
			requestPhase33();
			break;
		case 33:
			idlePhase();
			break;
		case 34:
			handlePendingAction();
		}

		GameUtil.updateFrameTimer();

		// Must follow the snapshot, because isAnyTouchAt reads this frame's input.
		checkLabelTouch();

		ObjectPools.updateBodies();

		drawHud();
		// Runs after checkLabelTouch, so a selection made this frame is handled in the same
		// frame.
		processRequest();

		SoundPlayer.flushSounds();

		handleModeChange();
	}

	private void requestPhase33() {
		GameUtil.setScene(33);
	}

	private void idlePhase() {
	}

	/**
	 * Runs on every frame while the phase is 34. pendingAction is not cleared here. 1 goes to mode
	 * 6, 2 hides ads and runs initTitle again, and 15, set by the back key, goes to mode 8.
	 */
	private void handlePendingAction() {
		switch (pendingAction) {
		default:
			break;
		case 1:
			MoreGamesApi.setBannerVisible(false);
            MoreGamesApi.setPopupVisible(false);
			GameUtil.setMode(6);
			break;
		case 2:
			MoreGamesApi.setBannerVisible(false);
            MoreGamesApi.setPopupVisible(false);
            MoreGamesApi.refresh();
			initTitle();
			break;
		
		case 15:
			MoreGamesApi.setBannerVisible(false);
			MoreGamesApi.setPopupVisible(false);
			GameUtil.setMode(8);
			break;
		}
	}

	private void drawHud() {
		Resources.renderer.drawSprite(878, 440, 160, 3);
		// interactive is false only during phase 34.
		if (GameState.scene == 34)
			interactive = false;
		else
			interactive = true;
	}

	private void processRequest() {
		// Each request is consumed once. lastId goes back to -1 afterwards, so no request is seen
		// twice. Ids 1 and 2 wait for phase 34, while 7 and 8 toggle audio at once.
		switch (Cooldown.lastId) {
		default:
			break;
		case 1:
		case 2:
			pendingAction = Cooldown.lastId;
			GameUtil.setScene(34);
			break;
		case 7:
			GameUtil.toggleSound();
			break;
		case 8:
			GameUtil.toggleMusic();
			break;

		}
		Cooldown.lastId = -1;
	}

	private void checkLabelTouch() {
		if (GameState.scene == 33) {
			// Only labels that are active and whose body is in state 0 are hit-tested. The first
			// touched label wins.
			for (int i = 0; i < 10; ++i)
				if (ObjectPools.labels[i].active
						&& ObjectPools.labelBodies[i].currentSequence == 0) {
					int x = (int) ObjectPools.labelBodies[i].posX;
					int y = (int) ObjectPools.labelBodies[i].posY;
					if (GameUtil.isAnyTouchAt(
							ObjectPools.labelBodies[i].frameId, x, y)) {
						applySelection(ObjectPools.labels[i].state, i);
						return;
					}
				}

		}
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				InputQueue.queueDown(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				InputQueue.queueMove(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				InputQueue.queueUp(x, y);
			}
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key queues action 15 and returns true to consume
		// the press, and other keys are left unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			pendingAction = 15;
			GameUtil.setScene(34);
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void update(float delta) {
		updateFrame();
		
	}

	@Override
	public void onFadeInComplete() {
		GameState.running = true;
		GameState.paused = false;	
	}

	@Override
	public void onFadeOutComplete() {
		GameState.paused = true;
		GameState.running = false;
		GameUtil.setVisible(0);
	}
	

	public void start() {
		// initTitle runs before enter(), so the fade-in shows reset state.
		initTitle();
		MoreGamesApi.setButtonVisible(false);
		// Background music plays only when musicState is 0. Clearing it afterwards means the next
		// start plays music unless the flag is set again.
		if (GameState.musicState == 0)
			SoundPlayer.playBgmOne();
		GameState.musicState = 0;
		enter();
	}

}
