/*
 * Starts the node at 162, 303 from the map by hand rather than through enterLevel, so the test can
 * stop in scene 2 and check the HUD and popup sprites. After the tap at 640, 600, sprites 772 and
 * then 775 must appear and scene 4 must follow. enemiesDone must then reach 1 within ten seconds,
 * with waveStepA not equal to 8.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Level start. */
public class LevelStartTest extends Job {
    @Test
    public void hudArrowsNewTowerPopupCountdownThenWaves() {
        game.launch().toMap();
        game.tap(162, 303);
        game.advance(1);
        game.tap(620, 610);
        game.advance(3);
        assertEquals(2, GameState.scene);
        assertTrue(game.shows(61) && game.shows(173) && game.shows(31) && game.shows(613));
        game.tap(640, 600);
        assertTrue(game.until(() -> game.shows(772), 2));
        assertTrue(game.until(() -> game.shows(775), 5));
        assertTrue(game.until(() -> GameState.scene == 4, 5));
        assertTrue(game.until(() -> GameState.enemiesDone == 1, 10));
        assertNotEquals(8, GameState.waveStepA);
    }
}
