/*
 * On the title screen, music must be playing, must stop while the activity is paused, and must
 * play again after resume. musicPlaying reads the first music player by reflection, which is why
 * the test declares Exception.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Leave and return to the app. */
public class LeaveAndReturnTest extends Job {
    @Test
    public void leavingTheAppPausesTheMusicAndReturningResumesIt() throws Exception {
        game.launch().toTitle();
        assertTrue(game.musicPlaying());
        game.pause();
        assertFalse(game.musicPlaying());
        game.resume();
        assertTrue(game.musicPlaying());
    }
}
