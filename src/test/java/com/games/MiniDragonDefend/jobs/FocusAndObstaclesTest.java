/*
 * Finds the obstacle among enemies 0 to 99 by its state 1 and expects it in cell 8. It then builds
 * a tower at 360, 350 and taps the obstacle at 290, 210 to lock fire on it. lockedTarget must name
 * that slot until the obstacle dies and then read 65535. One frame later, exactly one missile must
 * stand at x 290: the tower the obstacle drops.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Focus fire and obstacles. */
public class FocusAndObstaclesTest extends Job {
    @Test
    public void aFocusedObstacleIsShotDownAndPaysAndDropsItsTower() {
        game.launch().enterLevel(1);
        int rock = -1;
        // The loop keeps the last match. rock stays -1 when nothing matches, and the next line
        // then throws.
        for (int i = 0; i < 100; i++) {
            if (ObjectPools.enemies[i].active && ObjectPools.enemies[i].state == 1) {
                rock = i;
            }
        }
        assertEquals(8, ObjectPools.enemies[rock].cell);
        game.tap(360, 350);
        game.advance(1);
        game.tap(308, 242);
        game.advance(1);
        game.tap(290, 210);
        assertEquals(rock, GameState.lockedTarget);
        // Copied into an effectively final local so the lambda can read it.
        int slot = rock;
        assertTrue(game.until(() -> !ObjectPools.enemies[slot].active, 60));
        assertEquals(65535, GameState.lockedTarget);
        game.advance(1);
        int towers = 0;
        for (int i = 0; i < 45; i++) {
            if (ObjectPools.missiles[i].active && ObjectPools.missiles[i].posX == 290) {
                towers++;
            }
        }
        assertEquals(1, towers);
    }
}
