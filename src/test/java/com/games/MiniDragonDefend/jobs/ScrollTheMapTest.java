/*
 * Checks map scrolling. A leftward drag must take scrollX below -200, and it must keep falling on
 * the next step. Repeated drags must stop it at -3840, and leaving and reentering the map must
 * keep it there.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Scroll the map. */
public class ScrollTheMapTest extends Job {
    @Test
    public void dragScrollsTheMapWithinBoundsAndKeepsItsPlace() {
        game.launch().toMap();
        game.drag(900, 400, 500, 400);
        int released = GameState.scrollX;
        assertTrue(released < -200);
        game.advance(1);
        assertTrue(GameState.scrollX < released);
        // Twenty drags of 1100 pixels each go far past the end, so reading exactly -3840 shows the
        // scroll is clamped.
        for (int i = 0; i < 20; i++) {
            game.drag(1200, 400, 100, 400);
        }
        game.advance(2);
        assertEquals(-3840, GameState.scrollX);
        game.back();
        game.advance(2);
        game.tap(640, 500);
        game.advance(2);
        assertEquals(-3840, GameState.scrollX);
    }
}
