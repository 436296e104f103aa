/*
 * Loads each of the 60 levels through GameScreen.loadLevel and checks it. The start, exit and base
 * cells must carry their tile roles, with an end cell too on kind 1 levels. Ground and role 4 or 5
 * tiles may number at most 68. Each wave script must hold one break fewer than enemiesTotal, and
 * the creeps script A sends must equal LevelData.creepCounts.
 */
package com.games.MiniDragonDefend.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.screen.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
    /** The creeps a script sends: type, count pairs, each wave of a timed one led by its delay. */
    private static int creeps(int[] script, boolean timed) {
        int n = 0;
        for (int i = timed ? 1 : 0; script[i] != 9000; i += 2) {
            if (script[i] == 8000) {
                // A break is a single token. In an untimed script, stepping back one makes the
                // loop's +2 skip only the marker; in a timed one, the +2 also skips the next
                // wave's delay. Example: {1,5,8000,2,3,9000} counts 5 + 3 = 8, and so does the
                // timed {40,1,5,8000,30,2,3,9000}.
                i += timed ? 0 : -1;
            } else {
                n += script[i + 1];
            }
        }
        return n;
    }

    private static int count(int[] script, int token) {
        int n = 0;
        for (int i = 0; i < 450 && script[i] != 9000; i++) {
            n += script[i] == token ? 1 : 0;
        }
        return n;
    }

    @Test
    public void everyLevelLoadsWithItsCellsAndAWinnableScript() {
        for (int level = 0; level < 60; level++) {
            GameState.levelIndex = level;
            // Each load starts from a zeroed cellData, so leftovers from the previous level cannot
            // pass the role checks.
            java.util.Arrays.fill(GameState.cellData, 0);
            GameScreen.loadLevel();
            String at = "level " + level;
            assertEquals(at, 2, GameScreen.getTileRole(GameState.startCell));
            assertTrue(at, GameState.startDir >= 1 && GameState.startDir <= 4);
            assertEquals(at, 6, GameScreen.getTileRole(GameState.exitCell));
            assertEquals(at, 3, GameScreen.getTileRole(GameState.baseCell));
            int tiles = 0;
            for (int cell = 0; cell < 91; cell++) {
                int role = GameScreen.getTileRole(cell), category = GameScreen.getTileCategory(cell);
                boolean ground = role == 0 && category == 0 && GameScreen.getTileFlag(cell) == 0;
                tiles += ground || role == 4 || role == 5 ? 1 : 0;
            }
            assertTrue(at, tiles <= 68);
            // Every script must hold exactly one 8000 break fewer than enemiesTotal; on a kind 1
            // level both scripts must, though only script A's creeps are summed.
            int breaks = GameState.enemiesTotal - 1;
            assertEquals(at, breaks, count(GameState.waveScriptA, 8000));
            if (GameState.levelKind == 1) {
                assertEquals(at, 7, GameScreen.getTileRole(GameState.endCell));
                assertEquals(at, breaks, count(GameState.waveScriptB, 8000));
            }
            assertEquals(at, LevelData.creepCounts[level], creeps(GameState.waveScriptA, GameState.levelKind == 2));
        }
        GameState.levelIndex = 0;
        GameScreen.loadLevel();
        assertEquals(0, GameScreen.getTileRole(30));
        assertEquals(0, GameScreen.getTileRole(38));
    }
}
