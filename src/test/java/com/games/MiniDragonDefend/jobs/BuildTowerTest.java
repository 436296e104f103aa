/*
 * Enters level 1 through the driver, taps the spot at 430, 350 to open the build choices, and
 * picks the choice at 378, 242. Gold must start at 550 and drop to 450, and missiles[0] must stand
 * at x 430. Within 60 seconds gold must rise above 450, which the test takes as the tower
 * shooting.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Build a tower. */
public class BuildTowerTest extends Job {
    @Test
    public void choicesWithPricesThenTheTowerStandsAndShoots() {
        game.launch().enterLevel(1);
        assertEquals(550, GameState.gold);
        game.tap(430, 350);
        game.advance(1);
        assertTrue(game.shows(69) && game.shows(77));
        game.tap(378, 242);
        game.advance(1);
        assertEquals(450, GameState.gold);
        assertTrue(ObjectPools.missiles[0].active);
        assertEquals(430, ObjectPools.missiles[0].posX);
        assertTrue(game.until(() -> GameState.gold > 450, 60));
    }
}
