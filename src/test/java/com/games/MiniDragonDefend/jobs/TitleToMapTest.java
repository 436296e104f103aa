/*
 * Checks that reaching the map from the title sets screen 6, draws frames 934 and 967, and writes
 * a 689-byte save file, the same size QuitTest expects.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

import java.io.File;

/** Title to map. */
public class TitleToMapTest extends Job {
    @Test
    public void playGoesToTheMapAndSaves() {
        game.launch().toMap();
        assertEquals(6, GameState.currentScreen);
        assertTrue(game.shows(934) && game.shows(967));
        assertEquals(689, new File(game.activity().getFilesDir(), "minidragondefend.ini").length());
    }
}
