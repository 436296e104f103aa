/*
 * On level 10, tapping 500, 350 must open a menu showing sprite 377, and its single choice is then
 * picked at 500, 242. Gold must read 800 right after that tap, and within five seconds missiles[6]
 * must become active.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.levels.GameConfig;
import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

import java.util.Arrays;

/** The mystery tower. */
public class MysteryTowerTest extends Job {
    @Test
    public void theSingleChoiceBuildsARandomTowerFromTheLevelsList() {
        game.launch().enterLevel(10);
        game.tap(500, 350);
        game.advance(1);
        assertTrue(game.shows(377));
        game.tap(500, 242);
        assertEquals(800, GameState.gold);
        assertTrue(game.until(() -> ObjectPools.missiles[6].active, 5));
        int kind = ObjectPools.missiles[6].state;
        // The built tower's state must be one of the level's mystery kinds. limit keeps only the
        // first mysteryPoolSizes[10] entries of mysteryPools[10], so entries past the pool's size
        // never count.
        assertTrue(Arrays.stream(GameConfig.mysteryPools[10]).limit(GameConfig.mysteryPoolSizes[10]).anyMatch(k -> k == kind));
    }
}
