/*
 * Taps the HUD point 928, 44 twice on level 1. The first tap must set fastMode, show sprite 50 and
 * make frameDelta about 2/60 s; the second must clear fastMode and bring frameDelta back to 1/60
 * s. The 0.002 tolerance allows for the driver's 16 and 17 ms frame steps.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Fast play. */
public class FastPlayTest extends Job {
    @Test
    public void theHudToggleDoublesGameTimeUntilToggledBack() {
        game.launch().enterLevel(1);
        game.tap(928, 44);
        game.advance(1);
        assertTrue(GameState.fastMode);
        assertTrue(game.shows(50));
        assertEquals(2 / 60f, GameState.frameDelta, 0.002f);
        game.tap(928, 44);
        game.advance(1);
        assertFalse(GameState.fastMode);
        assertEquals(1 / 60f, GameState.frameDelta, 0.002f);
    }
}
