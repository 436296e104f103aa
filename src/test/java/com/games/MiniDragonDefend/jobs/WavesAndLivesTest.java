/*
 * Checks in level 1 that enemy slot 1 becomes active within 15 steps and moves to a larger posX
 * over one step, and that lives drop below ten within 40 steps.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Waves and lives. */
public class WavesAndLivesTest extends Job {
    @Test
    public void creepsWalkTheRoadAndEachArrivalCostsALife() {
        game.launch().enterLevel(1);
        assertTrue(game.until(() -> ObjectPools.enemies[1].active, 15));
        float x = ObjectPools.enemyBodies[1].posX;
        game.advance(1);
        assertTrue(ObjectPools.enemyBodies[1].posX > x);
        assertTrue(game.until(() -> GameState.lives < 10, 40));
    }
}
