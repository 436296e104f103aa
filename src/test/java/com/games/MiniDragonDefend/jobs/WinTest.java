/*
 * Plays level 0 to a win. It repeats TutorialTest's taps to build and upgrade the first tower,
 * waits for 100 gold and spends it with two more taps. Scene 11 and then scene 6 must follow. The
 * stars and the next unlock must be saved, and the next-level tap must load level 1.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.levels.SaveState;

import org.junit.Test;

/** Win. */
public class WinTest extends Job {
    @Test
    public void surviveTheLastWaveThenStarsUnlockAndNext() {
        game.launch().enterLevel(0);
        game.tap(500, 310);
        game.advance(1);
        game.tap(500, 216);
        game.advance(2);
        game.tap(500, 310);
        game.advance(1);
        game.tap(610, 310);
        game.advance(2);
        game.tap(570, 380);
        assertTrue(game.until(() -> GameState.gold >= 100, 60));
        game.tap(640, 280);
        game.advance(1);
        game.tap(640, 172);
        assertTrue(game.until(() -> GameState.scene == 11, 300));
        assertTrue(game.until(() -> GameState.scene == 6, 10));
        game.advance(1);
        assertTrue(game.shows(890) && game.shows(582));
        assertTrue(SaveState.stars[0] >= 1);
        assertTrue(SaveState.unlocked[1]);
        game.tap(780, 580);
        // Either scene 2 or scene 3 counts as the start of the next level.
        assertTrue(game.until(() -> GameState.scene == 2 || GameState.scene == 3, 5));
        assertEquals(1, GameState.levelIndex);
    }
}
