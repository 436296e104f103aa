/*
 * Plays four levels in turn, relaunching before each so none starts from the previous one's state.
 * Level 13 (kind 2) must reach scene 7 with its timer at zero and the base still alive. Level 16
 * must lose all base health and end in scene 11. Level 21 (kind 1) must send creeps from two
 * separate entrances. Level 28 (kind 3) must reach scene 11 with all ten lives kept.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Timed, two-entrance and endless levels. */
public class OtherLevelKindsTest extends Job {
    @Test
    public void timedTwoEntranceAndEndless() {
        game.launch().enterLevel(13);
        assertEquals(2, GameState.levelKind);
        assertTrue(game.shows(552) && game.shows(551));
        assertFalse(game.shows(173));
        assertTrue(game.until(() -> GameState.scene == 7, 250));
        assertEquals(0, GameState.timeLeft);
        assertTrue(GameState.baseHealth > 0);

        game.relaunch();
        game.enterLevel(16);
        assertTrue(game.until(() -> GameState.baseHealth < 500, 60));
        assertTrue(game.until(() -> GameState.scene == 11, 120));
        assertEquals(0, GameState.baseHealth);

        game.relaunch();
        game.enterLevel(21);
        assertEquals(1, GameState.levelKind);
        // An array rather than two locals, since the lambda may change array elements but not
        // captured locals. Each flag stays set once seen, so the two entrances may appear in
        // different steps.
        boolean[] entrances = new boolean[2];
        assertTrue(game.until(() -> {
            for (int i = 0; i < 100; i++) {
                if (ObjectPools.enemies[i].active && ObjectPools.enemies[i].state == 0) {
                    entrances[0] |= ObjectPools.enemyBodies[i].posX < 290 && ObjectPools.enemyBodies[i].posY == 280;
                    entrances[1] |= ObjectPools.enemyBodies[i].posX > 990 && ObjectPools.enemyBodies[i].posY == 420;
                }
            }
            return entrances[0] && entrances[1];
        }, 15));

        game.relaunch();
        game.enterLevel(28);
        assertEquals(3, GameState.levelKind);
        assertTrue(game.until(() -> GameState.scene == 11, 300));
        assertEquals(10, GameState.lives);
    }
}
