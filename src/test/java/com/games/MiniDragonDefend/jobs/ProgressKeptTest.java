/*
 * Checks that progress survives a relaunch. The test turns sound off, writes an unlock, a star
 * count and a bonus unlock straight into SaveState, drags the map and leaves it with back. After
 * the relaunch each value and the map's scroll position must read the same.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Resources;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.levels.SaveState;

import org.junit.Test;

/** Progress kept. */
public class ProgressKeptTest extends Job {
    @Test
    public void progressComesBackAfterARestart() {
        game.launch().toTitle();
        game.tap(560, 640);
        game.advance(1);
        SaveState.unlock(5);
        SaveState.setStars(0, 2);
        SaveState.bonusUnlocked[1] = true;
        game.tap(640, 500);
        game.advance(2);
        game.drag(900, 400, 500, 400);
        game.advance(2);
        // Read after the drag's two settling steps, so the compared value is where the map came to
        // rest.
        int scroll = GameState.scrollX;
        game.back();
        game.advance(2);
        game.relaunch();
        assertTrue(SaveState.unlocked[5]);
        assertEquals(2, SaveState.stars[0]);
        assertTrue(SaveState.bonusUnlocked[1]);
        assertFalse(Resources.audio.isSoundEnabled());
        game.toMap();
        assertEquals(scroll, GameState.scrollX);
    }
}
