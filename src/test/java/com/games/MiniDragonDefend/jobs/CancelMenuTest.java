/*
 * Opens the build menu on level 1 at 430, 350, then taps 900, 560, away from it. Afterwards none
 * of effects 0 to 14 may be active, so every part of the menu has closed.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.behavior.ObjectPools;

import org.junit.Test;

/** Cancel a menu. */
public class CancelMenuTest extends Job {
    @Test
    public void aTapElsewhereClosesTheMenu() {
        game.launch().enterLevel(1);
        game.tap(430, 350);
        game.advance(1);
        assertTrue(ObjectPools.effects[0].active);
        game.tap(900, 560);
        game.advance(1);
        for (int i = 0; i < 15; i++) {
            assertFalse(ObjectPools.effects[i].active);
        }
    }
}
