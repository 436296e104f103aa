/*
 * Walks the first-play tutorial of level 0. A tap away from the pointed spot must do nothing. Then
 * taps at the pointed spots must set missile slot 0 to state 1 and then to level 1, and a last tap
 * closes the tutorial.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** The tutorial on the first play of level 0. */
public class TutorialTest extends Job {
    @Test
    public void onlyThePointedTapsCountAndItEnds() {
        game.launch().enterLevel(0);
        assertTrue(GameState.showTutorial);
        assertTrue(game.shows(876));
        game.tap(360, 210);
        game.advance(1);
        // Effect slot 0 staying inactive is the sign that the stray tap was ignored.
        assertFalse(ObjectPools.effects[0].active);
        game.tap(500, 310);
        game.advance(1);
        game.tap(500, 216);
        game.advance(2);
        assertEquals(1, ObjectPools.missiles[0].state);
        game.tap(500, 310);
        game.advance(1);
        game.tap(610, 310);
        game.advance(2);
        assertEquals(1, ObjectPools.missiles[0].level);
        game.tap(570, 380);
        game.advance(1);
        assertFalse(GameState.showTutorial);
    }
}
