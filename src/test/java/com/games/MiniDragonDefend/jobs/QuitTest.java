/*
 * Checks that back on the title ends the app with code 0 and leaves a 689-byte save file. The test
 * expects GameDriver.seeingExit to surface the exit as a SecurityException whose message carries
 * the code, so fail runs only if no exit happened.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.games.MiniDragonDefend.GameDriver;

import org.junit.Test;

import java.io.File;

/** Quit. */
public class QuitTest extends Job {
    @Test
    public void backOnTheTitleSavesAndEnds() {
        game.launch().toTitle();
        try {
            GameDriver.seeingExit(() -> {
                game.back();
                game.advance(1);
            });
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        }
        assertEquals(689, new File(game.activity().getFilesDir(), "minidragondefend.ini").length());
    }
}
