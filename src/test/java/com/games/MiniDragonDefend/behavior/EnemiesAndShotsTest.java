/*
 * Tests the behavior pools directly, without main. The setup loads level 0 through
 * GameScreen.loadLevel on a fresh SpriteAtlas, after filling GameState's tables from GameConfig.
 * Each test then spawns pool entries, steps their bodies at 1/60 s with run, and checks positions,
 * health, lives or flags. An entry and its body share an index, which is how a test sets fields on
 * enemies[1] and reads posX off enemyBodies[1].
 */
package com.games.MiniDragonDefend.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Resources;
import com.dalretec.gbd.d.a.AssetFiles;
import com.dalretec.gbd.graphics.g2d.SpriteAtlas;
import com.games.MiniDragonDefend.levels.GameConfig;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.screen.GameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the creeps, the shots and the build choices follow, on level 0's map. */
@RunWith(RobolectricTestRunner.class)
public class EnemiesAndShotsTest {
    @Before
    public void level0() {
        // The assets, the 15-layer renderer and its sprite file are set up before initPools and
        // loadLevel run.
        Resources.files = new AssetFiles(RuntimeEnvironment.getApplication().getAssets());
        Resources.renderer = new SpriteAtlas(16);
        Resources.renderer.setLayerCount(15);
        Resources.renderer.loadSpriteFile("image/sprite.act");
        ObjectPools.initPools();
        System.arraycopy(GameConfig.upgradeCostTable, 0, GameState.dirTable, 0, 225);
        System.arraycopy(GameConfig.unitStats, 0, GameState.unitParams, 0, 900);
        GameState.levelIndex = 0;
        GameScreen.loadLevel();
        // Input is unlocked, enemiesDone is 1 and lives start at 10, so a test can count exactly
        // one life lost from 10.
        GameState.inputLocked = false;
        GameState.enemiesDone = 1;
        GameState.lives = 10;
    }

    /**
     * Only active bodies update, each by a fixed 1/60 s per frame. No collisions are checked here,
     * so a test that needs hits calls checkCollisions itself.
     */
    private void run(Sprite[] bodies, int frames) {
        for (int f = 0; f < frames; f++) {
            for (Sprite body : bodies) {
                if (body.active) {
                    body.update(1 / 60f);
                }
            }
        }
    }

    @Test
    public void aSlowedCreepFallsBehindAndPoisonNeverTakesTheLastPoint() {
        // Two spawn calls through enemies[0] fill slots 0 and 1 with identical creeps at 220, 420.
        // The test then gives slot 1 a 0.5 slow and an attack of power 1000 for three seconds.
        ObjectPools.enemies[0].spawn(0, 100, 1, 220, 420);
        ObjectPools.enemies[0].spawn(0, 100, 1, 220, 420);
        ObjectPools.enemies[1].effectTimer = 3;
        ObjectPools.enemies[1].slowFactor = 0.5f;
        ObjectPools.enemies[1].attackTimer = 3;
        ObjectPools.enemies[1].attackType = 1;
        ObjectPools.enemies[1].attackPower = 1000;
        run(ObjectPools.enemyBodies, 60);
        // After 60 frames the slowed creep must trail by more than 40 px, and its health must stop
        // at exactly 1 even though the power far exceeds it.
        assertTrue(ObjectPools.enemyBodies[1].posX < ObjectPools.enemyBodies[0].posX - 40);
        assertEquals(1, ObjectPools.enemies[1].health);
    }

    @Test
    public void onATimedLevelTheExitCostsNoLife() {
        // With levelKind 2, a creep spawned at x 1020 must be gone within a second while lives
        // stay at 10. With levelKind back at 0, the same exit must cost one life.
        GameState.levelKind = 2;
        ObjectPools.enemies[0].spawn(0, 100, 1, 1020, 420);
        run(ObjectPools.enemyBodies, 60);
        assertFalse(ObjectPools.enemies[0].active);
        assertEquals(10, GameState.lives);
        GameState.levelKind = 0;
        ObjectPools.enemies[0].spawn(0, 100, 1, 1020, 420);
        run(ObjectPools.enemyBodies, 60);
        assertEquals(9, GameState.lives);
    }

    @Test
    public void aBeamThatEndsFreesItsTowersTargetSlot() {
        // missiles[0] gets slotB 7, and a shot is spawned with 7 among its arguments. Resetting
        // that shot must put 110 back into missiles[0].slotB, and the shot's damage must still be
        // above zero.
        ObjectPools.missiles[0].spawnUnit(0, 45, 8, 0, 500, 350);
        ObjectPools.missiles[0].slotB = 7;
        ObjectPools.towers[0].spawnProjectileEx(0, 35, 8, 0, 7, 1, 0, 0, 1, 500, 350);
        ObjectPools.towers[0].reset();
        assertEquals(110, ObjectPools.missiles[0].slotB);
        assertTrue(ObjectPools.towers[0].damage > 0);
    }

    @Test
    public void aShotTurnsAfterItsTargetAndHitsIt() {
        ObjectPools.enemies[0].spawn(0, 100, 1, 500, 420);
        // The shot starts at 500, 280, which is 140 px straight above the creep.
        ObjectPools.towers[0].spawnProjectile(0, 35, 1, 0, 0, 1, 180, 500, 280);
        int health = ObjectPools.enemies[0].health;
        // Each frame moves the shots and then checks collisions. The loop stops once the shot is
        // gone, and the creep must have lost exactly 60 health by then.
        for (int f = 0; f < 60 && ObjectPools.towers[0].active; f++) {
            run(ObjectPools.towerBodies, 1);
            ObjectPools.checkCollisions();
        }
        assertFalse(ObjectPools.towers[0].active);
        assertEquals(health - 60, ObjectPools.enemies[0].health);
    }

    @Test
    public void aChoiceIsAffordableUpToItsPriceInGold() {
        // With 100 gold, the choice spawned with 1 must be in range (affordable) and the one
        // spawned with 2 must not. The choices spawned through effects[0] are read back at slots 1
        // and 2.
        GameState.gold = 100;
        ObjectPools.effects[0].spawnTower(1, 14, 1, 0, 500, 172);
        ObjectPools.effects[0].spawnTower(1, 14, 2, 0, 604, 172);
        run(ObjectPools.effectBodies, 2);
        assertTrue(ObjectPools.effects[1].inRange);
        assertFalse(ObjectPools.effects[2].inRange);
    }
}
