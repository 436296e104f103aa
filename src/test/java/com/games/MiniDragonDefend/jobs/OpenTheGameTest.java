/*
 * Drives one launch through its first frames: the opening must set the first background layer and
 * start a fade at once, then load frame 879 without drawing it, then show four frames and play
 * music two steps later.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Resources;

import org.junit.Test;

/** Open the game. */
public class OpenTheGameTest extends Job {
    @Test
    public void openTheGame() throws Exception {
        game.launch().frame();
        assertEquals("bg/scr_defend10.tex", Resources.renderer.getLayerBackground(0));
        assertTrue(Resources.renderer.isFading());
        game.advance(4);
        // Loading and showing are checked apart, so frame 879 must already sit in the renderer
        // while game.shows still reports it hidden.
        assertNotNull(Resources.renderer.getFrame(879));
        assertFalse(game.shows(879));
        game.advance(2);
        assertTrue(game.shows(878) && game.shows(879) && game.shows(880) && game.shows(881));
        assertTrue(game.musicPlaying());
    }
}
