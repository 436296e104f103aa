/*
 * Taps the node at 171, 525, which must open no popup, and then the node at 162, 303, which must
 * show the popup's sprites, 531 to 533 among them.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Look at a level. */
public class LookAtALevelTest extends Job {
    @Test
    public void aLevelNodeOpensItsPopupAndALockedOneDoesNothing() {
        game.launch().toMap();
        game.tap(171, 525);
        game.advance(1);
        assertFalse(game.shows(531));
        game.tap(162, 303);
        game.advance(1);
        assertTrue(game.shows(531) && game.shows(532) && game.shows(533));
        assertTrue(game.shows(894) && game.shows(906) && game.shows(534) && game.shows(546));
    }
}
