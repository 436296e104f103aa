/*
 * Drives small animated on-screen units, each bound to one pooled Sprite, through a per-state
 * behaviour chosen by an integer state code. spawnUnit claims the first inactive sprite in an
 * index range, resets the matching unit, and gives the sprite the frame and parameter tables for
 * that state. Each update then copies the sprite position into the unit and runs the state's
 * routine. Those routines either flip a global GameState flag when the sprite's animation ends, or
 * pulse the sprite's scale up and back down and then write a code into Cooldown.lastId. A pulse or
 * toggle runs only while the sprite is in sequence 1; when it finishes the sprite returns to
 * sequence 0, or the unit is deactivated.
 */
package com.games.MiniDragonDefend.behavior;

import android.view.MotionEvent;

import com.games.MiniDragonDefend.util.Cooldown;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.levels.SaveState;
import com.dalretec.gbd.Resources;

public class UnitStateMachine
  implements Updatable
{
  /**
   * Frame tables are arrays of frame ids that the sprite plays, held as shared static data for
   * every unit; a two-element array is used as the short sequence and an eight-element one as the
   * long sequence.
   */
  private static final int[] shortFrames64;
  private static final int[] longFrames64;
  /**
   * Rows are indexed by sprite sequence, so row 0 is the two-frame sequence and row 1 the
   * eight-frame one.
   */
  private static final int[][] FRAMES_PAIR_64;
  /**
   * Each row holds eight floats for the matching sequence of FRAMES_PAIR_64; only the last two
   * entries differ between rows (0.1 and 2.0 against 0.06 and 6.0).
   */
  private static final float[][] PARAMS_PAIR_64;
  private static final int[] frames65Short;
  private static final int[] frames65Long;
  private static final int[][] FRAMES_PAIR_65;
  private static final int[] frames66Short;
  private static final int[] frames66Long;
  private static final int[][] FRAMES_PAIR_66;
  private static final float[][] PARAMS_PAIR_66;
  private static final int[] frames67Short;
  private static final int[] frames67Long;
  private static final int[][] FRAMES_PAIR_67;
  private static final float[][] PARAMS_PAIR_67;
  private static final int[] frames879;
  /**
   * All three rows of each triple table are the same inner array object, so one frames array
   * serves sequences 0, 1 and 2.
   */
  private static final int[][] FRAMES_TRIPLE_879;
  private static final float[][] PARAMS_TRIPLE_879;
  private static final int[] frames880;
  private static final int[][] FRAMES_TRIPLE_880;
  private static final int[] frames882;
  private static final int[][] FRAMES_TRIPLE_882;
  private static final float[][] PARAMS_TRIPLE_882;
  private static final int[] frames881;
  private static final int[][] FRAMES_TRIPLE_881;
  private static final int[] frames883;
  private static final int[][] FRAMES_TRIPLE_883;
  private static final float[][] PARAMS_TRIPLE_883;
  private static final int[] frames886;
  private static final int[][] FRAMES_TRIPLE_886;
  private static final float[][] PARAMS_TRIPLE_886;
  private static final int[] frames887;
  private static final int[][] FRAMES_TRIPLE_887;
  private static final float[][] PARAMS_TRIPLE_887;
  private static final int[] frames888;
  private static final int[][] FRAMES_TRIPLE_888;
  private static final float[][] PARAMS_TRIPLE_888;
  private static final int[] frames931;
  private static final int[][] FRAMES_TRIPLE_931;
  private static final float[][] PARAMS_TRIPLE_931;
  private static final int[] frames932;
  private static final int[][] FRAMES_TRIPLE_932;
  private static final float[][] PARAMS_TRIPLE_932;
  private static final int[] frames933;
  private static final int[][] FRAMES_TRIPLE_933;
  private static final float[][] PARAMS_TRIPLE_933;
  private static final int[] frames532;
  private static final int[][] FRAMES_TRIPLE_532;
  private static final float[][] PARAMS_TRIPLE_532;
  private static final int[] frames533;
  private static final int[][] FRAMES_PAIR_533;
  private static final float[][] PARAMS_PAIR_533;
  private static final int[] frames613;
  private static final int[][] FRAMES_TRIPLE_613;
  private static final float[][] PARAMS_TRIPLE_613;
  private static final int[] frames877;
  private static final int[][] FRAMES_TRIPLE_877;
  private static final float[][] PARAMS_TRIPLE_877;
  /**
   * Builds every frame and parameter table once, at class load, before any unit can call setFrames
   * or setParams with them.
   */
  static
  {
    shortFrames64 = new int[] {64, 64};
    longFrames64 = new int[] {64, 64, 64, 64, 64, 64, 64, 64};
    FRAMES_PAIR_64 = new int[][] {shortFrames64, longFrames64};
    PARAMS_PAIR_64 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.06F, 6.0F } };
    frames65Short = new int[] {65, 65};
    frames65Long = new int[] {65, 65, 65, 65, 65, 65, 65, 65};
    FRAMES_PAIR_65 = new int[][] {frames65Short, frames65Long};
    frames66Short = new int[] {66, 66};
    frames66Long = new int[] {66, 66, 66, 66, 66, 66, 66, 66};
    FRAMES_PAIR_66 = new int[][] {frames66Short, frames66Long};
    PARAMS_PAIR_66 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.06F, 6.0F } };
    frames67Short = new int[] {67, 67};
    frames67Long = new int[] {67, 67, 67, 67, 67, 67, 67, 67};
    FRAMES_PAIR_67 = new int[][] {frames67Short, frames67Long};
    PARAMS_PAIR_67 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.06F, 6.0F } };
    frames879 = new int[] {879, 879};
    FRAMES_TRIPLE_879 = new int[][] {frames879, frames879, frames879};
    PARAMS_TRIPLE_879 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames880 = new int[] {880, 880};
    FRAMES_TRIPLE_880 = new int[][] {frames880, frames880, frames880};
    frames882 = new int[] {882, 882};
    FRAMES_TRIPLE_882 = new int[][] {frames882, frames882, frames882};
    PARAMS_TRIPLE_882 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames881 = new int[] {881, 881};
    FRAMES_TRIPLE_881 = new int[][] {frames881, frames881, frames881};
    frames883 = new int[] {883, 883};
    FRAMES_TRIPLE_883 = new int[][] {frames883, frames883, frames883};
    PARAMS_TRIPLE_883 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames886 = new int[] {886, 886};
    FRAMES_TRIPLE_886 = new int[][] {frames886, frames886, frames886};
    PARAMS_TRIPLE_886 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames887 = new int[] {887, 887};
    FRAMES_TRIPLE_887 = new int[][] {frames887, frames887, frames887};
    PARAMS_TRIPLE_887 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames888 = new int[] {888, 888};
    FRAMES_TRIPLE_888 = new int[][] {frames888, frames888, frames888};
    PARAMS_TRIPLE_888 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames931 = new int[] {931, 931};
    FRAMES_TRIPLE_931 = new int[][] {frames931, frames931, frames931};
    PARAMS_TRIPLE_931 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames932 = new int[] {932, 932};
    FRAMES_TRIPLE_932 = new int[][] {frames932, frames932, frames932};
    PARAMS_TRIPLE_932 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames933 = new int[] {933, 933};
    FRAMES_TRIPLE_933 = new int[][] {frames933, frames933, frames933};
    PARAMS_TRIPLE_933 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames532 = new int[] {532, 532};
    FRAMES_TRIPLE_532 = new int[][] {frames532, frames532, frames532};
    PARAMS_TRIPLE_532 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames533 = new int[] {533, 533};
    FRAMES_PAIR_533 = new int[][] {frames533, frames533};
    // Unlike the other pair tables, the second row here keeps 2.0 as its last entry and changes
    // only the seventh entry to 0.06.
    PARAMS_PAIR_533 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.06F, 2.0F } };
    frames613 = new int[] {613, 613};
    FRAMES_TRIPLE_613 = new int[][] {frames613, frames613, frames613};
    PARAMS_TRIPLE_613 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
    frames877 = new int[] {877, 877};
    FRAMES_TRIPLE_877 = new int[][] {frames877, frames877, frames877};
    PARAMS_TRIPLE_877 = new float[][] { { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F }, { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F } };
  }
  /**
   * True from spawnUnit until deactivate; spawnUnit tests the sprite's own active flag, not this
   * one, when it looks for a free slot.
   */
  public boolean active;
  /**
   * Integer copies of the sprite position, refreshed at the start of every update and used as the
   * anchor for overlay draws.
   */
  public int posX;
  public int posY;
  protected Sprite sprite;
  /**
   * Selects both the frame tables in applySpriteFrames and the routine in updateState; codes 1 to
   * 16 have behaviour, and any other value does nothing in either switch.
   */
  public int state;
  protected Sprite[] sprites;
  public int timer;
  /**
   * Parallel to sprites: units[i] drives sprites[i], so both arrays must be indexed together and
   * hold at least as many entries as the highest index spawned.
   */
  protected UnitStateMachine[] units;
  /**
   * Current scale factor for pulsing states; spawnUnit sets it to 1.0, a pulse raises it to about
   * 1.1 and brings it back to 1.0 or just below, and nothing else resets it.
   */
  public float progress;
  
  /**
   * The unit starts inactive; the sprite passed here is replaced by sprites[i] when spawnUnit
   * revives this slot.
   */
  public UnitStateMachine(Sprite[] sprites, UnitStateMachine[] units, Sprite sprite)
  {
    this.sprite = sprite;
    this.sprites = sprites;
    this.units = units;
    this.active = false;
  }
  
  /**
   * Looks up the frame table, parameter table and draw layer for a state code and applies them to
   * sprites[index]; states 1 to 3 go on layer 8, states 4 to 16 on layer 10, and unknown codes
   * leave the sprite untouched.
   */
  private void applySpriteFrames(int state, int index) {
	 
	 switch (state) {
      case 1: 
        this.sprites[index].setFrames(FRAMES_PAIR_64);
        this.sprites[index].setParams(PARAMS_PAIR_64);
        this.sprites[index].layer = 8;
        return;
      case 2: 
	    this.sprites[index].setFrames(FRAMES_PAIR_65);
		// State 2 starts with the FRAMES_PAIR_65 frames, but updateState replaces them every tick
		// with the 65 or 66 set according to GameState.secondaryToggle.
		this.sprites[index].setParams(PARAMS_PAIR_66);
		this.sprites[index].layer = 8;
		return;
    	  
      case 3: 
        this.sprites[index].setFrames(FRAMES_PAIR_67);
        this.sprites[index].setParams(PARAMS_PAIR_67);
        this.sprites[index].layer = 8;
        return;
      case 4: 
        this.sprites[index].setFrames(FRAMES_TRIPLE_879);
        this.sprites[index].setParams(PARAMS_TRIPLE_879);
        this.sprites[index].layer = 10;
        return;
      case 5: 
        // The current sound setting is read from the audio service and stored in SaveState, so the
        // first frames chosen match it; updateState repeats this check each tick, so the icon
        // follows later changes.
        SaveState.soundEnabled = Resources.audio.isSoundEnabled();
        if (SaveState.soundEnabled) {
          this.sprites[index].setFrames(FRAMES_TRIPLE_880);
        } else {
          this.sprites[index].setFrames(FRAMES_TRIPLE_882);
        }
        // Both frame choices share one parameter table, so only the frames change with the
        // setting.
        this.sprites[index].setParams(PARAMS_TRIPLE_882);
        this.sprites[index].layer = 10;
        return;
      case 6: 
        SaveState.musicEnabled = Resources.audio.isMusicEnabled();
        if (SaveState.musicEnabled) {
          this.sprites[index].setFrames(FRAMES_TRIPLE_881);
        } else {
          this.sprites[index].setFrames(FRAMES_TRIPLE_883);
        }
        this.sprites[index].setParams(PARAMS_TRIPLE_883);
        this.sprites[index].layer = 10;
        return;
      case 7: 
        this.sprites[index].setFrames(FRAMES_TRIPLE_886);
        this.sprites[index].setParams(PARAMS_TRIPLE_886);
        this.sprites[index].layer = 10;
        return;
      case 8: 
        this.sprites[index].setFrames(FRAMES_TRIPLE_887);
        this.sprites[index].setParams(PARAMS_TRIPLE_887);
        this.sprites[index].layer = 10;
        return;
      case 9: 
        this.sprites[index].setFrames(FRAMES_TRIPLE_888);
        this.sprites[index].setParams(PARAMS_TRIPLE_888);
        this.sprites[index].layer = 10;
        return;
      case 10: 
        this.sprites[index].setFrames(FRAMES_TRIPLE_931);
        this.sprites[index].setParams(PARAMS_TRIPLE_931);
        this.sprites[index].layer = 10;
        return;
      case 11: 
        this.sprites[index].setFrames(FRAMES_TRIPLE_932);
        this.sprites[index].setParams(PARAMS_TRIPLE_932);
        this.sprites[index].layer = 10;
        return;
      case 12: 
        this.sprites[index].setFrames(FRAMES_TRIPLE_933);
        this.sprites[index].setParams(PARAMS_TRIPLE_933);
        this.sprites[index].layer = 10;
        return;
      case 13: 
        this.sprites[index].setFrames(FRAMES_TRIPLE_532);
        this.sprites[index].setParams(PARAMS_TRIPLE_532);
        this.sprites[index].layer = 10;
        return;
      case 14: 
        this.sprites[index].setFrames(FRAMES_PAIR_533);
        this.sprites[index].setParams(PARAMS_PAIR_533);
        this.sprites[index].layer = 10;
        return;
      case 15: 
        this.sprites[index].setFrames(FRAMES_TRIPLE_613);
        this.sprites[index].setParams(PARAMS_TRIPLE_613);
        this.sprites[index].layer = 10;
        return;
      case 16: 
        this.sprites[index].setFrames(FRAMES_TRIPLE_877);
        this.sprites[index].setParams(PARAMS_TRIPLE_877);
        this.sprites[index].layer = 10;
        return;
      default: 
        return;
      }
  }
  
  /**
   * Called once per update: syncs the position, then dispatches on state, so a unit whose state is
   * out of range still has its position copied but does nothing else.
   */
  private void updateState() {
    // Truncates the float sprite position toward zero, e.g. 12.9 becomes 12, so overlays drawn
    // from posX/posY can sit up to one pixel off the sprite.
    this.posX = ((int)this.sprite.posX);
    this.posY = ((int)this.sprite.posY);
    switch (this.state) {
    case 1: 
      toggleFastMode();
      break;
    case 2: 
      // The frame set is chosen from the flag before toggleSecondaryFlag may flip it, so a flip
      // shows its new frames on the next update.
      if (GameState.secondaryToggle) {
        this.sprite.setFrames(FRAMES_PAIR_65);
      } else {
        this.sprite.setFrames(FRAMES_PAIR_66);
      }
      toggleSecondaryFlag();
      break;
    case 3: 
      triggerStateFour();
      break;
      
    
    case 4:
      // Applying the scale before the pulse routine changes progress means the sprite shows last
      // tick's value, one 0.01 step behind.
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      fadeToState1();
      break;
    case 5: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      // Reread each tick so the frame table tracks the audio setting even if it changes elsewhere
      // while the unit is alive; frameTable is assigned directly, so the parameters and the
      // current sequence are kept.
      SaveState.soundEnabled = Resources.audio.isSoundEnabled();
      if (SaveState.soundEnabled) {
        this.sprite.frameTable = FRAMES_TRIPLE_880;
      } else {
        this.sprite.frameTable = FRAMES_TRIPLE_882;
      }
      // Draws an extra image 6 pixels right of and 50 pixels below the unit on layer 9, every tick
      // that the unit is in this state.
      Resources.renderer.drawSprite(884, this.posX + 6, this.posY + 50, 9);
      fadeToState7();
      break;
    case 6: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      SaveState.musicEnabled = Resources.audio.isMusicEnabled();
      if (SaveState.musicEnabled) {
        this.sprite.frameTable = FRAMES_TRIPLE_881;
      } else {
        this.sprite.frameTable = FRAMES_TRIPLE_883;
      }
      Resources.renderer.drawSprite(884, this.posX + 6, this.posY + 50, 9);
      fadeToState8();
      break;
    case 7: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      fadeToState101();
      break;
    case 8: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      fadeToState102();
      break;
    case 9: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      fadeToState105();
      break;
    case 10: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      fadeToState106();
      break;
    case 11: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      fadeToState104();
      break;
    case 12: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      fadeToState103();
      break;
      
      
    case 13: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      fadeToState14();
      break;
    // Unlike its neighbours, state 14 does not scale; it waits for the animation to end, as
    // triggerStateFive shows.
    case 14: 
      triggerStateFive();
      break;
    case 15: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      fadeToState16();
      break;
    case 16: 
      this.sprite.scaleX = this.progress;
      this.sprite.scaleY = this.progress;
      fadeToState2();
    }
  }
  
  /**
   * Flips GameState.fastMode once per press: while the sprite plays sequence 1 it blinks an
   * overlay, and when that animation ends it inverts the flag and returns the sprite to sequence
   * 0, so the flip happens once and cannot repeat until sequence 1 is entered again.
   */
  private void toggleFastMode() {
    switch (this.sprite.currentSequence) {
    case 1: 
      // Masks the whole part of frameTime, so the overlay shows on odd values only; e.g. frameTime
      // 3.4 gives 3, which is odd, and it draws, while 4.7 gives 4 and it does not.
      if (((int)this.sprite.frameTime & 0x1) == 1) {
        Resources.renderer.drawSprite(68, this.posX, this.posY, 9);
      }
      if (this.sprite.isAnimationEnded()) {
        if (GameState.fastMode) {
          GameState.fastMode = false;
        } else {
          GameState.fastMode = true;
        }
        // Resetting to sequence 0 is what stops the flag from flipping again on the next update
        // while isAnimationEnded stays true.
        this.sprite.setSequence(0, 0);
      }
      break;
    default: 
      return;
    }
  }
  
  /**
   * Same blink-then-flip cycle as toggleFastMode, applied to GameState.secondaryToggle;
   * updateState uses that flag to pick the frames for state 2.
   */
  private void toggleSecondaryFlag()
  {
	if(this.sprite.currentSequence == 1) {
	  if (((int)this.sprite.frameTime & 0x1) == 1) {
        Resources.renderer.drawSprite(68, this.posX, this.posY, 9);
      }
      if (this.sprite.isAnimationEnded()) {
        if (GameState.secondaryToggle) {
          GameState.secondaryToggle = false;
        } else {
          GameState.secondaryToggle = true;
        }
        this.sprite.setSequence(0, 0);
      }
	}
  }
      
  /**
   * Runs the same blinking press animation and, when it ends, posts 4 to Cooldown.lastId instead
   * of changing a flag.
   */
  private void triggerStateFour()
  {
	switch(this.sprite.currentSequence) {
	case 1:
	  if (((int)this.sprite.frameTime & 0x1) == 1) {
        Resources.renderer.drawSprite(68, this.posX, this.posY, 9);
      }
	  if (this.sprite.isAnimationEnded()) {
	    // The id is written before the sequence reset, and only once per completed animation.
	    Cooldown.lastId = 4;
	    this.sprite.setSequence(0, 0);
	  }
	}
  }
  
  /**
   * Scale pulse used by state 4: sequence 1 grows progress, sequence 2 shrinks it, and the
   * finished pulse posts 1 to Cooldown.lastId; other sequences leave progress alone.
   */
  private void fadeToState1() {
    switch (this.sprite.currentSequence) {
    case 1: 
      // Starting from the 1.0 set by spawnUnit, about ten updates of 0.01 reach the 1.1 peak;
      // float rounding can add one more step.
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        // Moving to sequence 2 turns the growth into a shrink starting at the peak value.
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      // Equal to or below 1.0 ends the pulse, so progress can stop slightly under 1.0 and the next
      // pulse starts from there.
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 1;
        this.sprite.setSequence(0, 0);
      }
      break;
    }
  }
 
  /**
   * Same pulse for state 5; when it shrinks back it posts 7 to Cooldown.lastId.
   */
  private void fadeToState7()
  {
    switch (this.sprite.currentSequence) {
    case 1: 
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 7;
        this.sprite.setSequence(0, 0);
      }
      break;
    }
  }
  
  /**
   * Same pulse for state 6; when it shrinks back it posts 8 to Cooldown.lastId.
   */
  private void fadeToState8() {
	switch(this.sprite.currentSequence) {
	  case 1: 
	    this.progress += 0.01F;
	    if (this.progress >= 1.1F) {
		  this.sprite.setSequence(2, 0);
		}
	    break;
	  case 2:
	    this.progress -= 0.01F;
	    if (this.progress <= 1.0F) {
	      Cooldown.lastId = 8;
		  this.sprite.setSequence(0, 0);
		}
	}
  }
  
  /**
   * Same pulse for state 7, posting 101; states 8 to 12 use copies of this routine that post 102,
   * 105, 106, 104 and 103.
   */
  private void fadeToState101()
  {
    switch (this.sprite.currentSequence) {
    case 1: 
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 101;
        this.sprite.setSequence(0, 0);
      }
      break;
    }
  }
  
  private void fadeToState102()
  {
    switch (this.sprite.currentSequence) {
    case 1: 
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 102;
        this.sprite.setSequence(0, 0);
      }
      break;
    }
  }
  
  private void fadeToState105()
  {
    switch (this.sprite.currentSequence) {
    case 1: 
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 105;
        this.sprite.setSequence(0, 0);
      }
      break;
    }
  }
  
  private void fadeToState106()
  {
    switch (this.sprite.currentSequence) {
    case 1: 
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 106;
        this.sprite.setSequence(0, 0);
      }
      break;
    }
  }
  
  private void fadeToState104()
  {
    switch (this.sprite.currentSequence) {
    case 1: 
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 104;
        this.sprite.setSequence(0, 0);
      }
      break;
    }
  }
  
  private void fadeToState103()
  {
    switch (this.sprite.currentSequence) {
    case 1: 
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 103;
        this.sprite.setSequence(0, 0);
      }
      break;
    }
  }
  
  /**
   * Same pulse for state 13, posting 14 when the scale has come back to 1.0.
   */
  private void fadeToState14()
  {
    switch (this.sprite.currentSequence) {
    case 1: 
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 14;
        this.sprite.setSequence(0, 0);
      }
      break;
    }
  }
  
  /**
   * Used by state 14: with no scale or blink, it waits for the sequence 1 animation to end, then
   * posts 5 and returns the sprite to sequence 0.
   */
  private void triggerStateFive()
  {
    switch (this.sprite.currentSequence) {
    case 1: 
      if (this.sprite.isAnimationEnded()) {
        Cooldown.lastId = 5;
        this.sprite.setSequence(0, 0);
      }
      break;
    }
  }
  
  /**
   * Pulse for state 15; unlike the others it ends the unit instead of returning it to sequence 0,
   * so the unit does one pulse in its life.
   */
  private void fadeToState16()
  {
    switch (this.sprite.currentSequence) {
    case 1: 
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 16;
        // After deactivate the sprite is killed, so this slot is free for the next spawnUnit call,
        // which checks sprites[i].active.
        deactivate();
      }
      break;
    }
  }
  
  /**
   * Pulse for state 16, which also ends the unit after posting 2, like fadeToState16.
   */
  private void fadeToState2() {
    switch (this.sprite.currentSequence) {
    case 1: 
      this.progress += 0.01F;
      if (this.progress >= 1.1F) {
        this.sprite.setSequence(2, 0);
      }
      break;
    case 2: 
      this.progress -= 0.01F;
      if (this.progress <= 1.0F) {
        Cooldown.lastId = 2;
        deactivate();
      }
      break;
    }
  }
  
  /**
   * Final, so every routine that ends a unit clears both the unit flag and the sprite in the same
   * way.
   */
  public final void deactivate() {
    this.active = false;
    // Killing the sprite is what lets spawnUnit reuse this index.
    this.sprite.kill();
  }
  
  /**
   * Touch input is ignored here; every state change in this class comes from sprite sequence
   * changes and update calls.
   */
  @Override
  public void onTouch(MotionEvent event) {}
  
  // Binds the first inactive sprite in [first, end) to its unit and starts it in the given state.
  public void spawnUnit(int first, int end, int state, int posX, int posY)
  {
    // Only the upper bound is checked, and only against sprites. The units array must be at least
    // as long, and a negative first throws. If every slot in range is active, nothing is
    // spawned and no error is raised.
    if (end <= this.sprites.length) {
      // Scans from first, so lower indices are reused first and repeated spawns fill the range in
      // order.
      int i = first;
      while (i < end)
      {
        // Free slots are found through the sprite's active flag, so a unit whose sprite was killed
        // counts as free even if its own flag was not cleared.
        if (!this.sprites[i].active)
        {
          this.units[i].active = true;
          this.units[i].state = state;
          this.units[i].timer = 0;
          // Starting progress at 1.0 makes a pulsing state start at normal size; values before the
          // first update are not used for scale.
          this.units[i].progress = 1.0F;
          // Binds the unit to this slot's sprite, replacing the sprite given to the constructor,
          // so updateState and the pulse routines act on the sprite just spawned.
          this.units[i].sprite = this.sprites[i];
          
          // Revives the sprite at the given position with 0.0 as its third argument, before the
          // listener and frames are set.
          this.sprites[i].spawn(posX, posY, 0.0F);
          // Registers the unit with its sprite, so the sprite can reach this unit through the
          // Updatable interface.
          this.sprites[i].setListener(this.units[i]);
          // Frames are applied to sprites[i] through this instance, so it works whichever unit in
          // the pool spawnUnit is called on.
          applySpriteFrames(state, i);
          // Stops after the first free slot, so one call spawns one unit at most.
          break;
        }        
        i += 1;
      }
    }
  }
  
  /**
   * Each frame runs the state routine; the pulse steps are fixed per call, so the pulse length is
   * counted in updates, not in elapsed time.
   */
  @Override
  public void update(float delta) {
    updateState();
  }
}
