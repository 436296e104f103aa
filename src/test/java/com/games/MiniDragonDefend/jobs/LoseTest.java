/*
 * Plays level 1 without building until scene 7 comes, within 300 seconds. At that point lives must
 * be 0 and sprites 891 and 933 must be shown. The tap at 780, 580 must bring scene 3 back with 10
 * lives and levelIndex still 1.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Lose. */
public class LoseTest extends Job {
    @Test
    public void theLastLifeLosesAndRetryRestarts() {
        game.launch().enterLevel(1);
        assertTrue(game.until(() -> GameState.scene == 7, 300));
        game.advance(1);
        assertEquals(0, GameState.lives);
        assertTrue(game.shows(891) && game.shows(933));
        game.tap(780, 580);
        assertTrue(game.until(() -> GameState.scene == 3, 5));
        assertEquals(10, GameState.lives);
        assertEquals(1, GameState.levelIndex);
    }
}
