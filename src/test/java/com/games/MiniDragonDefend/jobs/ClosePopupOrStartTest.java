/*
 * On the map, opens the popup of the node at 162, 303, closes it at 940, 80, and checks that the
 * popup is gone. back then returns to the title, where currentScreen must be 3. PLAY, the same
 * node and START at 620, 610 must then reach currentScreen 4, with bg/scr_defend00.tex as layer
 * 0's background.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalretec.gbd.Resources;
import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Close the popup, or start the level. */
public class ClosePopupOrStartTest extends Job {
    @Test
    public void closeThePopupStartTheLevelAndBackToTheTitle() {
        game.launch().toMap();
        game.tap(162, 303);
        game.advance(1);
        game.tap(940, 80);
        game.advance(1);
        assertFalse(game.shows(531));
        game.back();
        game.advance(2);
        assertEquals(3, GameState.currentScreen);
        game.tap(640, 500);
        game.advance(2);
        game.tap(162, 303);
        game.advance(1);
        game.tap(620, 610);
        game.advance(2);
        assertEquals(4, GameState.currentScreen);
        assertEquals("bg/scr_defend00.tex", Resources.renderer.getLayerBackground(0));
    }
}
