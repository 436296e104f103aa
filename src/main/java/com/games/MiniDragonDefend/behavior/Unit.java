/*
 * Runs short-lived animated effects from a fixed pool in which units[i] drives the sprite
 * bodies[i]. A spawn method, called on any Unit of the pool, claims the first inactive sprite in
 * an index range. It resets that slot's unit, binds the sprite and registers the unit as its
 * listener, then loads frame data for the type through applyPreset. On each update, runState
 * copies the sprite's position into posX/posY and applies any type-specific drawing or transform.
 * It then runs that type's routine, which steps on the sprite's current sequence and usually ends
 * with deactivate. The same type number (1–21) selects both the frame table and the routine.
 */
package com.games.MiniDragonDefend.behavior;

import android.view.MotionEvent;

import com.MoreGames.API.MoreGamesApi;
import com.games.MiniDragonDefend.util.GameUtil;
import com.games.MiniDragonDefend.util.SoundPlayer;
import com.games.MiniDragonDefend.levels.GameConfig;
import com.games.MiniDragonDefend.levels.GameState;
import com.dalretec.gbd.Resources;

public class Unit implements Updatable {
   /**
    * Each *Frames array lists the frame ids of one sequence, and each *FrameSets array holds a
    * type's sequences by the number that setSequence takes. Each *Params array has one row per
    * entry of the matching frame set, so a routine may only move to a sequence that its preset
    * defines.
    */
   private static final int[] fireFrames;
   private static final int[][] fireFrameSets;
   private static final float[][] fireParams;
   private static final int[] shootFrames;
   private static final int[][] shootFrameSets;
   private static final float[][] shootParams;
   private static final int[] attackFrames;
   private static final int[] hitFrames;
   private static final int[] deathFrames;
   private static final int[] idleFrames;
   private static final int[] spawnFrames;
   private static final int[][] attackFrameSets;
   private static final float[][] attackParams;
   private static final int[] moveFrames;
   private static final int[][] moveFrameSets;
   private static final float[][] moveParams;
   private static final int[] digFrames;
   private static final int[][] digFrameSets;
   private static final float[][] digParams;
   private static final int[] guardFrames;
   private static final int[][] guardFrameSets;
   private static final float[][] guardParams;
   private static final int[] blankFrames;
   private static final int[][] blankFrameSets;
   private static final float[][] blankParams;
   private static final int[] stunFrames;
   private static final int[][] stunFrameSets;
   private static final float[][] stunParams;
   private static final int[] jumpFrames;
   private static final int[][] jumpFrameSets;
   private static final float[][] jumpParams;
   private static final int[] callFrames;
   private static final int[][] callFrameSets;
   private static final float[][] callParams;
   private static final int[] rushFrames;
   private static final int[][] rushFrameSets;
   private static final float[][] rushParams;
   private static final int[] roarFrames;
   private static final int[][] roarFrameSets;
   private static final float[][] roarParams;
   private static final int[] lookFrames;
   private static final int[][] lookFrameSets;
   private static final float[][] lookParams;
   private static final int[] ramFrames;
   private static final int[][] ramFrameSets;
   private static final float[][] ramParams;
   private static final int[] lungeFrames;
   private static final int[][] lungeFrameSets;
   private static final float[][] lungeParams;
   private static final int[] swingFrames;
   private static final int[][] swingFrameSets;
   private static final float[][] swingParams;
   private static final int[] stompFrames;
   private static final int[][] stompFrameSets;
   private static final float[][] stompParams;
   private static final int[] slamFrames;
   private static final int[][] slamFrameSets;
   private static final float[][] slamParams;
   private static final int[] crushFrames;
   private static final int[][] crushFrameSets;
   private static final float[][] crushParams;
   private static final int[] castFrames;
   private static final int[][] castFrameSets;
   private static final float[][] castParams;
   private static final int[] summonFrames;
   private static final int[][] summonFrameSets;
   private static final float[][] summonParams;
   /**
    * Selects both the preset in applyPreset and the case in runState. A value outside 1–21 loads
    * no frames and runs no routine.
    */
   public int type;
   /**
    * The sprite this unit drives. A spawn method rebinds it to bodies[i] of the claimed slot.
    */
   protected Sprite body;
   /**
    * Shared pool arrays, matched by index: units[i] is the listener and controller for bodies[i].
    */
   protected Sprite[] bodies;
   protected Unit[] units;
   /**
    * Set by the spawn methods and cleared by deactivate. Slot reuse is decided by the sprite's own
    * active flag, not by this one.
    */
   public boolean active;
   /**
    * Read only by type 21, where it holds the direction of the scale pulse: 0 grows, 1 shrinks.
    */
   public int phase;
   /**
    * The sprite scale for types 14, 19 and 21. For type 19 it also counts down the exit stage.
    */
   public float progress;
   /**
    * Opacity for type 6. It starts at 1.0 from most spawns and falls by 0.008 on each update in
    * updateFall.
    */
   public float speed;
   /**
    * Rotation pushed into the sprite by types 6 and 8. Type 8 advances it itself.
    */
   public float angle;
   /**
    * Accumulator for advanceTimer. Only spawnScaled zeroes it, so the other spawns keep whatever
    * value the slot held last.
    */
   public float timer;
   /**
    * The number that type 7 draws at its position each update.
    */
   public int variant;
   /**
    * Integer copy of the sprite position, taken at the start of runState. Routines compare against
    * this copy, not the live value.
    */
   public int posX;
   public int posY;

   /**
    * Starts inactive. The given body is only a default, because a spawn replaces it with the
    * claimed slot's sprite.
    */
   public Unit(Sprite[] bodies, Unit[] units, Sprite body) {
      this.body = body;
      this.bodies = bodies;
      this.units = units;
      this.active = false;
   }

   // Loads the frame sets, timings and draw layer of the given unit type into the pooled sprite.
   private void applyPreset(int typeId, int index) {
      // A type outside 1–21 leaves the sprite with the frames, params and layer from its previous
      // use.
      switch(typeId) {
      case 1:
         this.bodies[index].setFrames(fireFrameSets);
         this.bodies[index].setParams(fireParams);
         this.bodies[index].layer = 3;
         break;
      case 2:
         this.bodies[index].setFrames(shootFrameSets);
         this.bodies[index].setParams(shootParams);
         this.bodies[index].layer = 3;
         break;
      case 3:
         this.bodies[index].setFrames(attackFrameSets);
         this.bodies[index].setParams(attackParams);
         this.bodies[index].layer = 0;
         break;
      case 4:
         this.bodies[index].setFrames(moveFrameSets);
         this.bodies[index].setParams(moveParams);
         this.bodies[index].layer = 3;
         break;
      case 5:
         this.bodies[index].setFrames(digFrameSets);
         this.bodies[index].setParams(digParams);
         this.bodies[index].layer = 2;
         break;
      case 6:
         this.bodies[index].setFrames(guardFrameSets);
         this.bodies[index].setParams(guardParams);
         this.bodies[index].layer = 0;
         break;
      case 7:
         this.bodies[index].setFrames(blankFrameSets);
         this.bodies[index].setParams(blankParams);
         this.bodies[index].layer = 6;
         break;
      case 8:
         this.bodies[index].setFrames(stunFrameSets);
         this.bodies[index].setParams(stunParams);
         this.bodies[index].layer = 6;
         break;
      case 9:
         this.bodies[index].setFrames(jumpFrameSets);
         this.bodies[index].setParams(jumpParams);
         this.bodies[index].layer = 5;
         break;
      case 10:
         this.bodies[index].setFrames(callFrameSets);
         this.bodies[index].setParams(callParams);
         this.bodies[index].layer = 6;
         break;
      case 11:
         this.bodies[index].setFrames(rushFrameSets);
         this.bodies[index].setParams(rushParams);
         this.bodies[index].layer = 6;
         break;
      case 12:
         this.bodies[index].setFrames(roarFrameSets);
         this.bodies[index].setParams(roarParams);
         this.bodies[index].layer = 4;
         break;
      case 13:
         this.bodies[index].setFrames(lookFrameSets);
         this.bodies[index].setParams(lookParams);
         this.bodies[index].layer = 3;
         break;
      case 14:
         this.bodies[index].setFrames(ramFrameSets);
         this.bodies[index].setParams(ramParams);
         this.bodies[index].layer = 11;
         break;
      case 15:
         this.bodies[index].setFrames(lungeFrameSets);
         this.bodies[index].setParams(lungeParams);
         this.bodies[index].layer = 10;
         break;
      case 16:
         this.bodies[index].setFrames(swingFrameSets);
         this.bodies[index].setParams(swingParams);
         this.bodies[index].layer = 11;
         break;
      case 17:
         this.bodies[index].setFrames(stompFrameSets);
         this.bodies[index].setParams(stompParams);
         this.bodies[index].layer = 11;
         break;
      case 18:
         this.bodies[index].setFrames(slamFrameSets);
         this.bodies[index].setParams(slamParams);
         this.bodies[index].layer = 11;
         break;
      case 19:
         this.bodies[index].setFrames(crushFrameSets);
         this.bodies[index].setParams(crushParams);
         this.bodies[index].layer = 11;
         break;
      case 20:
         this.bodies[index].setFrames(castFrameSets);
         this.bodies[index].setParams(castParams);
         this.bodies[index].layer = 0;
         break;
      case 21:
         this.bodies[index].setFrames(summonFrameSets);
         this.bodies[index].setParams(summonParams);
         this.bodies[index].layer = 8;
      }

   }

   /**
    * Some cases push unit fields into the sprite before their routine runs, so a change made in
    * the routine appears on the sprite one update later. For example, updateRotate raises angle
    * after rotation has already been set from the old value.
    */
   private void runState() {
      this.posX = (int)this.body.posX;
      this.posY = (int)this.body.posY;
      switch(this.type) {
      case 1:
         this.updateIdle();
         break;
      case 2:
         this.updateShoot();
         break;
      case 3:
         this.updateNone();
         break;
      case 4:
         this.updateWalk();
         break;
      case 5:
         this.updateHit();
         break;
      case 6:
         // Alpha comes from speed as it stood before this update's decrement. Starting from 1.0,
         // it reaches 0 after 125 updates if the animation lasts that long.
         this.body.colorA = this.speed;
         this.body.rotation = this.angle;
         this.updateFall();
         break;
      case 7:
         this.updateSpawn();
         // Drawn after the routine, so a unit that deactivates in this update still draws its
         // number once.
         GameUtil.drawNumber(this.variant, this.posX, this.posY, 6, GameConfig.spriteIdsA);
         break;
      case 8:
         this.body.rotation = this.angle;
         this.updateRotate();
         break;
      case 9:
         this.updateWait();
         break;
      case 10:
         this.updateWatch();
         break;
      case 11:
         this.updateBomb();
         break;
      case 12:
         // Follows the x position stored for the selected index, shifted by scrollX. posX is
         // refreshed because the snapshot taken above is already stale.
         this.body.posX = GameConfig.positionPairs[GameState.selectedIndex * 2 + 0] + GameState.scrollX;
         this.posX = (int)this.body.posX;
         // The vertical offset is indexed by the integer part of the sprite's frameTime, so
         // offsetsY needs an entry for every value frameTime reaches.
         Resources.renderer.drawSprite(942, this.posX, this.posY + GameConfig.offsetsY[(int)this.body.frameTime], 5);
         this.updateNothing();
         break;
      case 13:
         this.updateFlash();
         break;
      case 14:
         // The three reward sprites picked by rewardId move apart as progress grows. At progress
         // 0.5 the second sits 30 px below posY-2 and the third 65 px below posY-6.
         this.body.scaleX = this.progress;
         this.body.scaleY = this.progress;
         Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.rewardId], this.posX, this.posY - 10.0F * this.progress, 12, 1.0F, 1.0F, 1.0F, 1.0F, this.progress + 0.4F, this.progress + 0.4F, 0.0F, false, false);
         Resources.renderer.drawSpriteScaled(GameConfig.idListC[GameState.rewardId], this.posX, this.posY - 2 + 60.0F * this.progress, 12, 1.0F, 1.0F, 1.0F, 1.0F, this.progress, this.progress, 0.0F, false, false);
         Resources.renderer.drawSpriteScaled(GameConfig.idListD[GameState.rewardId], this.posX + 8, this.posY - 6 + 130.0F * this.progress, 12, 1.0F, 1.0F, 1.0F, 1.0F, this.progress, this.progress, 0.0F, false, false);
         this.updateGlow();
         break;
      case 15:
         // Spins 2 degrees per update. When the value reaches 360 it is reset to 0 on the next
         // update.
         if(this.body.rotation >= 360.0F) {
            this.body.rotation = 0.0F;
         } else {
            this.body.rotation += 2.0F;
         }

         this.updatePause();
         break;
      case 16:
         this.updateRoar();
         break;
      case 17:
         this.updateRam();
         break;
      case 18:
         this.updateLunge();
         break;
      case 19:
         // Scale follows progress. In its last stage updateVictory grows progress from its spawn
         // value up to 2.5.
         this.body.scaleX = this.progress;
         this.body.scaleY = this.progress;
         this.updateVictory();
         break;
      case 20:
         this.updateLook();
         break;
      case 21:
         // Scale follows progress, which updateSummon raises to 1.0 and then pulses.
         this.body.scaleX = this.progress;
         this.body.scaleY = this.progress;
         this.updateSummon();
      }

   }

   // Accumulates frame time and reports when the given interval has elapsed.
   private boolean advanceTimer(float interval) {
      // This steps by GameState.frameDelta, not by the deltaTime passed to update.
      this.timer += GameState.frameDelta;
      if(this.timer >= interval) {
         // Any overshoot is discarded rather than carried over. If frameDelta is at least the
         // interval, this returns true on every call.
         this.timer = 0.0F;
         return true;
      } else {
         return false;
      }
   }

   /**
    * Removes the unit once sequence 0 finishes. The preset for type 1 has only that sequence, so
    * no other case is reached.
    */
   private void updateIdle() {
      switch(this.body.currentSequence) {
      case 0:
         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      default:
      }
   }

   private void updateShoot() {
      switch(this.body.currentSequence) {
      case 0:
         // Bit 8192 is set again on every update, which also covers slots claimed by
         // spawnWithAngle or spawnScaled, since those do not set it.
         this.body.flags |= 8192;
         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      default:
      }
   }

   /**
    * Type 3 never ends itself, so it stays active until deactivate is called from elsewhere.
    */
   private void updateNone() {
      switch(this.body.currentSequence) {
      case 0:
      default:
      }
   }

   /**
    * Same rule as updateIdle: deactivate when sequence 0 finishes.
    */
   private void updateWalk() {
      switch(this.body.currentSequence) {
      case 0:
         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      default:
      }
   }

   /**
    * Same rule as updateIdle: deactivate when sequence 0 finishes.
    */
   private void updateHit() {
      switch(this.body.currentSequence) {
      case 0:
         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      default:
      }
   }

   private void updateFall() {
      switch(this.body.currentSequence) {
      case 0:
         // The fade step runs before the end check, so the final update still lowers speed before
         // deactivating.
         this.speed -= 0.008F;
         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      default:
      }
   }

   /**
    * Two stages: sequence 0 then sequence 1, then removal. The type 7 preset defines exactly these
    * two sequences.
    */
   private void updateSpawn() {
      switch(this.body.currentSequence) {
      case 0:
         this.body.flags |= 8192;
         if(this.body.isAnimationEnded()) {
            this.body.setSequence(1, 0);
         }
         break;
      case 1:
         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      }

   }

   private void updateRotate() {
      switch(this.body.currentSequence) {
      case 0:
         // Unbounded spin with no end condition, so type 8 stays until deactivated from elsewhere.
         this.angle += 2.0F;
         if(this.angle >= 360.0F) {
            this.angle = 0.0F;
         }
      default:
      }
   }

   /**
    * Same rule as updateIdle: deactivate when sequence 0 finishes.
    */
   private void updateWait() {
      switch(this.body.currentSequence) {
      case 0:
         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      default:
      }
   }

   /**
    * Same rule as updateIdle: deactivate when sequence 0 finishes.
    */
   private void updateWatch() {
      switch(this.body.currentSequence) {
      case 0:
         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      default:
      }
   }

   private void updateBomb() {
      switch(this.body.currentSequence) {
      case 0:
         if(this.body.isAnimationEnded()) {
            // The value from randomBelow is used directly as an index into pathIds, so it must
            // stay within that array.
            int index = GameUtil.randomBelow(GameState.pathFlag);
            int id = GameState.pathIds[index];
            // Both spawns read posX/posY before deactivate. One uses slots 0–24 of the particles
            // pool with type 4, and the other passes the chosen path id to the missiles pool.
            ObjectPools.particles[0].spawnAt(0, 25, 4, this.posX, this.posY, 0.0F, 0.0F);
            ObjectPools.missiles[0].spawnUnit(0, 45, id, 0, this.posX, this.posY);
            this.deactivate();
         }
      default:
      }
   }

   /**
    * Type 12 has no end condition here, while runState keeps drawing its extra sprite.
    */
   private void updateNothing() {
      switch(this.body.currentSequence) {
      case 0:
      default:
      }
   }

   /**
    * Same flag and end rule as updateShoot.
    */
   private void updateFlash() {
      switch(this.body.currentSequence) {
      case 0:
         this.body.flags |= 8192;
         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      default:
      }
   }

   private void updateGlow() {
      switch(this.body.currentSequence) {
      case 0:
         // Growth pauses entirely while running is false, and resumes from the same progress
         // when it is set again.
         if(GameState.running) {
            // Starting from 0 (given by spawnScaled), progress reaches 1.0 in 13 updates (12 ×
            // 0.08 = 0.96, 13 × 0.08 = 1.04) and is then clamped. The switch to sequence 1 fires
            // the particle and label once. With no case for sequence 1, the unit then stays until
            // deactivated elsewhere.
            this.progress += 0.08F;
            if(this.progress >= 1.0F) {
               this.progress = 1.0F;
               this.body.setSequence(1, 0);
               ObjectPools.particles[0].spawnScaled(20, 24, 15, 640, 300, 1.0F, 0.0F);
               ObjectPools.labels[0].spawnUnit(0, 10, 15, 640, 600);
            }
         }
      default:
      }
   }

   private void updatePause() {
      switch(this.body.currentSequence) {
      case 0:
      default:
      }
   }

   /**
    * Three stages: drop with velY 2600 until the snapshot posY reaches 350, hold with velY 0 until
    * the animation ends, then drop again until posY reaches 800. The type 16 preset defines these
    * three sequences.
    */
   private void updateRoar() {
      switch(this.body.currentSequence) {
      case 0:
         this.body.velY = 2600.0F;
         if(this.posY >= 350) {
            this.body.setSequence(1, 0);
         }
         break;
      case 1:
         this.body.velY = 0.0F;
         if(this.body.isAnimationEnded()) {
            this.body.setSequence(2, 0);
         }
         break;
      case 2:
         this.body.velY = 2600.0F;
         if(this.posY >= 800) {
            this.deactivate();
            // Spawns type 17 at a fixed point above the screen. In this class, type 17 selects
            // updateRam.
            ObjectPools.particles[0].spawnAt(0, 25, 17, 640, -80, 0.0F, 0.0F);
         }
      }

   }

   /**
    * Same three-stage drop as updateRoar.
    */
   private void updateRam() {
      switch(this.body.currentSequence) {
      case 0:
         this.body.velY = 2600.0F;
         if(this.posY >= 350) {
            this.body.setSequence(1, 0);
         }
         break;
      case 1:
         this.body.velY = 0.0F;
         if(this.body.isAnimationEnded()) {
            this.body.setSequence(2, 0);
         }
         break;
      case 2:
         this.body.velY = 2600.0F;
         if(this.posY >= 800) {
            this.deactivate();
            // Passes type 18, which in this class selects updateLunge.
            ObjectPools.particles[0].spawnAt(0, 25, 18, 640, -80, 0.0F, 0.0F);
         }
      }

   }

   /**
    * Same three-stage drop as updateRoar.
    */
   private void updateLunge() {
      switch(this.body.currentSequence) {
      case 0:
         this.body.velY = 2600.0F;
         if(this.posY >= 350) {
            this.body.setSequence(1, 0);
         }
         break;
      case 1:
         this.body.velY = 0.0F;
         if(this.body.isAnimationEnded()) {
            this.body.setSequence(2, 0);
         }
         break;
      case 2:
         this.body.velY = 2600.0F;
         if(this.posY >= 800) {
            this.deactivate();
            // Passes type 19, which in this class selects updateVictory.
            ObjectPools.particles[0].spawnAt(0, 25, 19, 640, -80, 0.0F, 0.0F);
         }
      }

   }

   /**
    * The same two drop stages as updateRoar, followed by a scale-up exit stage instead of a second
    * drop.
    */
   private void updateVictory() {
      switch(this.body.currentSequence) {
      case 0:
         this.body.velY = 2600.0F;
         if(this.posY >= 350) {
            this.body.setSequence(1, 0);
         }
         break;
      case 1:
         this.body.velY = 0.0F;
         if(this.body.isAnimationEnded()) {
            // Runs once, on the transition into stage 2.
            SoundPlayer.markPlayed(34);
            this.body.setSequence(2, 0);
         }
         break;
      case 2:
         // From the spawnAt default of 1.0, progress reaches 2.5 after about 15 updates; float
         // rounding may add one more.
         this.progress += 0.1F;
         if(this.progress >= 2.5F) {
            this.deactivate();
            // Deactivation, unlocking input, closing the overlay and setting stageClear (only when
            // enemyCount is 0) all happen before the scene switch.
            GameState.inputLocked = false;
            GameState.overlayOpen = false;
            if(GameState.enemyCount == 0) {
               GameState.stageClear = true;
            }

            MoreGamesApi.setEnabled(true);
            GameUtil.setScene(4);
         }
      }

   }

   /**
    * Same rule as updateIdle: deactivate when sequence 0 finishes.
    */
   private void updateLook() {
      switch(this.body.currentSequence) {
      case 0:
         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      default:
      }
   }

   /**
    * Progress only changes when advanceTimer fires, so the speed of these steps follows
    * GameState.frameDelta, not the update rate. The timer carries over between stages without a
    * reset.
    */
   private void updateSummon() {
      switch(this.body.currentSequence) {
      case 0:
         // From 0, ten firings of +0.1 bring progress to 1.0; float rounding may need an eleventh.
         if(this.advanceTimer(0.05F)) {
            this.progress += 0.1F;
            if(this.progress >= 1.0F) {
               this.body.setSequence(1, 0);
            }
         }
         break;
      case 1:
         if(this.body.isAnimationEnded()) {
            this.body.setSequence(2, 0);
         }
         break;
      case 2:
         // Pulses the scale between 1.0 and 1.2 until the animation ends.
         switch(this.phase) {
         case 0:
            if(this.advanceTimer(0.05F)) {
               // Each bound is tested before the step, so progress passes it by one 0.05 step and
               // swings roughly between 0.95 and 1.25. The firing that flips phase leaves progress
               // unchanged.
               if(this.progress <= 1.2F) {
                  this.progress += 0.05F;
                  // This break only leaves the inner switch, so the end-of-animation check below
                  // still runs on every update.
                  break;
               }

               this.phase = 1;
            }
            break;
         case 1:
            if(this.advanceTimer(0.05F)) {
               if(this.progress >= 1.0F) {
                  this.progress -= 0.05F;
                  break;
               }

               this.phase = 0;
            }
         }

         if(this.body.isAnimationEnded()) {
            this.deactivate();
         }
      default:
      }
   }

   /**
    * Kills the sprite as well as clearing this flag. Spawn methods check the sprite's active flag
    * to find free slots.
    */
   public final void deactivate() {
      this.active = false;
      this.body.kill();
   }

   @Override
   public void update(float deltaTime) {
      this.runState();
   }

   /**
    * Touch input is ignored.
    */
   @Override
   public void onTouch(MotionEvent event) {
   }

   /**
    * Scans [startIndex, endIndex) and claims the first slot whose sprite is inactive, acting on
    * units[i], which need not be this unit. For example, spawnAt(0, 25, …) with slots 0–3 busy
    * uses slot 4. If endIndex exceeds bodies.length or every slot is busy, nothing spawns and
    * nothing is reported. Angle, variant and timer keep the slot's old values.
    */
   public void spawnAt(int startIndex, int endIndex, int unitType, int posX, int posY, float vx, float vy) {
      if(endIndex <= this.bodies.length) {
         for(int i = startIndex; i < endIndex; ++i) {
            if(!this.bodies[i].active) {
               this.units[i].active = true;
               this.units[i].type = unitType;
               this.units[i].phase = 0;
               this.units[i].progress = 1.0F;
               this.units[i].speed = 1.0F;
               this.units[i].body = this.bodies[i];
               this.bodies[i].spawn(posX, posY, 0.0F);
               this.bodies[i].flags |= 8192;
               this.bodies[i].velX = vx;
               this.bodies[i].velY = vy;
               this.bodies[i].setListener(this.units[i]);
               // applyPreset runs after spawn and setListener, so the type's frames and layer are
               // loaded onto the sprite that was just positioned.
               this.applyPreset(unitType, i);
               return;
            }
         }

      }
   }

   /**
    * Like spawnAt but also sets angle. It does not set velocity or bit 8192 here.
    */
   public void spawnWithAngle(int startIndex, int endIndex, int unitType, int posX, int posY, float angle) {
      if(endIndex <= this.bodies.length) {
         for(int i = startIndex; i < endIndex; ++i) {
            if(!this.bodies[i].active) {
               this.units[i].active = true;
               this.units[i].type = unitType;
               this.units[i].phase = 0;
               this.units[i].progress = 1.0F;
               this.units[i].angle = angle;
               this.units[i].speed = 1.0F;
               this.units[i].body = this.bodies[i];
               this.bodies[i].spawn(posX, posY, 0.0F);
               this.bodies[i].setListener(this.units[i]);
               this.applyPreset(unitType, i);
               return;
            }
         }

      }
   }

   /**
    * Takes progress from the caller and zeroes timer, which suits types whose routine grows
    * progress over time. speed is not reset, so it keeps the slot's previous value.
    */
   public void spawnScaled(int startIndex, int endIndex, int unitType, int posX, int posY, float angle, float progress) {
      if(endIndex <= this.bodies.length) {
         for(int i = startIndex; i < endIndex; ++i) {
            if(!this.bodies[i].active) {
               this.units[i].active = true;
               this.units[i].type = unitType;
               this.units[i].phase = 0;
               this.units[i].progress = progress;
               this.units[i].angle = angle;
               this.units[i].timer = 0.0F;
               this.units[i].body = this.bodies[i];
               this.bodies[i].spawn(posX, posY, 0.0F);
               this.bodies[i].setListener(this.units[i]);
               this.applyPreset(unitType, i);
               return;
            }
         }

      }
   }

   /**
    * Like spawnAt, but also resets angle to 0 and stores variantIndex, the number type 7 draws.
    */
   public void spawnWithVariant(int startIndex, int endIndex, int unitType, int variantIndex, int posX, int posY, float vx, float vy) {
      if(endIndex <= this.bodies.length) {
         for(int i = startIndex; i < endIndex; ++i) {
            if(!this.bodies[i].active) {
               this.units[i].active = true;
               this.units[i].type = unitType;
               this.units[i].phase = 0;
               this.units[i].progress = 1.0F;
               this.units[i].angle = 0.0F;
               this.units[i].speed = 1.0F;
               this.units[i].variant = variantIndex;
               this.units[i].body = this.bodies[i];
               this.bodies[i].spawn(posX, posY, 0.0F);
               this.bodies[i].flags |= 8192;
               this.bodies[i].velX = vx;
               this.bodies[i].velY = vy;
               this.bodies[i].setListener(this.units[i]);
               this.applyPreset(unitType, i);
               return;
            }
         }

      }
   }

   static {
      // Built once when the class loads. Frame and param arrays are shared by reference across
      // every sprite that uses the same type.
      fireFrames = new int[]{270, 271, 272, 272, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282};
      fireFrameSets = new int[][]{fireFrames};
      fireParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 13.0F}};
      shootFrames = new int[]{35, 36, 37, 38};
      shootFrameSets = new int[][]{shootFrames};
      shootParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 4.0F}};
      attackFrames = new int[]{587, 588, 589, 590, 589, 588, 587, 591, 589, 590, 589, 588};
      hitFrames = new int[]{592, 593, 594, 595, 596, 597};
      deathFrames = new int[]{598, 599, 600, 601, 600, 599};
      idleFrames = new int[]{602, 603, 604, 605, 606, 607};
      spawnFrames = new int[]{608, 608, 608, 608};
      // Five sequences, although routine 3 never changes sequence itself.
      attackFrameSets = new int[][]{attackFrames, hitFrames, deathFrames, idleFrames, spawnFrames};
      attackParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 12.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 6.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 6.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 6.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 4.0F}};
      moveFrames = new int[]{270, 271, 272, 272, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282};
      moveFrameSets = new int[][]{moveFrames};
      moveParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 13.0F}};
      digFrames = new int[]{175, 175, 175, 175};
      digFrameSets = new int[][]{digFrames};
      digParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.08F, 4.0F}};
      guardFrames = new int[]{174, 174, 174, 174};
      guardFrameSets = new int[][]{guardFrames};
      guardParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.4F, 4.0F}};
      blankFrames = new int[]{-1, -1, -1, -1};
      blankFrameSets = new int[][]{blankFrames, blankFrames};
      blankParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.4F, 2.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 2.0F}};
      stunFrames = new int[]{29, 30, 29, 30};
      stunFrameSets = new int[][]{stunFrames};
      stunParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}};
      jumpFrames = new int[]{238, 239, 240, 241, 242, 243, 244, 245, 246, 247, 248, 249};
      jumpFrameSets = new int[][]{jumpFrames};
      jumpParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.05F, 12.0F}};
      callFrames = new int[]{251, 252, 253, 254, 255, 256, 257};
      callFrameSets = new int[][]{callFrames};
      callParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.09F, 7.0F}};
      rushFrames = new int[]{378, 378, 378, 378};
      rushFrameSets = new int[][]{rushFrames};
      rushParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}};
      roarFrames = new int[]{943, 944, 945, 946, 947, 948, 949, 950, 951, 952, 953, 954, 955, 956};
      roarFrameSets = new int[][]{roarFrames};
      roarParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.08F, 14.0F}};
      lookFrames = new int[]{428, 428, 428, 428};
      lookFrameSets = new int[][]{lookFrames};
      lookParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 3.0F}};
      ramFrames = new int[]{612, 612, 612, 612};
      ramFrameSets = new int[][]{ramFrames, ramFrames};
      ramParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 4.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 4.0F}};
      lungeFrames = new int[]{611, 611, 611, 611};
      lungeFrameSets = new int[][]{lungeFrames};
      lungeParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 4.0F}};
      swingFrames = new int[]{772, 772, 772, 772};
      swingFrameSets = new int[][]{swingFrames, swingFrames, swingFrames};
      swingParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.15F, 4.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}};
      stompFrames = new int[]{773, 773, 773, 773};
      stompFrameSets = new int[][]{stompFrames, stompFrames, stompFrames};
      stompParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.15F, 4.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}};
      slamFrames = new int[]{774, 774, 774, 774};
      slamFrameSets = new int[][]{slamFrames, slamFrames, slamFrames};
      slamParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.15F, 4.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}};
      crushFrames = new int[]{775, 775, 775, 775};
      crushFrameSets = new int[][]{crushFrames, crushFrames, crushFrames};
      crushParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.15F, 4.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}};
      castFrames = new int[]{791, 792, 793, 794, 795, 796, 797, 798, 799, 800, 801, 802};
      castFrameSets = new int[][]{castFrames};
      castParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 12.0F}};
      summonFrames = new int[]{790, 790, 790, 790, 790, 790, 790, 790, 790, 790, 790, 790};
      summonFrameSets = new int[][]{summonFrames, summonFrames, summonFrames};
      // Three sequences, one for each stage of updateSummon.
      summonParams = new float[][]{{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 12.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.3F, 6.0F}};
   }
}
