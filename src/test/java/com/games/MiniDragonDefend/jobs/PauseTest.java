/*
 * Checks the pause flow in level 1. The pause tap must move the scene from 4 to 5 within one step,
 * draw four menu frames and lock input. A tap inside the menu turns sound off, and back returns to
 * scene 4 with input unlocked.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Resources;
import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Pause. */
public class PauseTest extends Job {
    @Test
    public void pauseMenuAudioAndBackResumes() {
        game.launch().enterLevel(1);
        game.tap(1072, 44);
        game.advance(1);
        assertEquals(5, GameState.scene);
        assertTrue(game.shows(885) && game.shows(886) && game.shows(887) && game.shows(888));
        assertTrue(GameState.inputLocked);
        game.tap(560, 590);
        game.advance(1);
        assertFalse(Resources.audio.isSoundEnabled());
        game.back();
        game.advance(1);
        assertEquals(4, GameState.scene);
        assertFalse(GameState.inputLocked);
    }
}
