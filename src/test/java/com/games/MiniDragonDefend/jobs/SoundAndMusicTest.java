/*
 * Checks the two audio toggles on the title. The first tap turns sound off, both in the audio
 * module and in the save state, and swaps in frame 882. The second tap turns music off, stops it
 * and shows 883. A third tap on the same spot brings music back with frame 881.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Resources;
import com.games.MiniDragonDefend.levels.SaveState;

import org.junit.Test;

/** Sound and music on and off. */
public class SoundAndMusicTest extends Job {
    @Test
    public void soundAndMusicToggleOnTheTitle() throws Exception {
        game.launch().toTitle();
        game.tap(560, 640);
        game.advance(1);
        assertFalse(Resources.audio.isSoundEnabled());
        assertFalse(SaveState.soundEnabled);
        assertTrue(game.shows(882));
        game.tap(720, 640);
        game.advance(1);
        assertFalse(Resources.audio.isMusicEnabled());
        assertFalse(SaveState.musicEnabled);
        assertFalse(game.musicPlaying());
        assertTrue(game.shows(883));
        game.tap(720, 640);
        game.advance(1);
        assertTrue(game.musicPlaying());
        assertTrue(game.shows(881));
    }
}
