package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.File;

/** Job 4: quit. */
public class QuitTest extends Job {
    @Test
    public void backOnTheTitleSavesAndEnds() {
        game.launch().toTitle();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            game.back();
            game.advance(1);
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(689, new File(game.activity().getFilesDir(), "minidragondefend.ini").length());
    }
}
