package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Job 20: timed, two-entrance and endless levels. */
public class OtherLevelKindsTest extends Job {
    @Test
    public void timedTwoEntranceAndEndless() {
        game.launch().enterLevel(13);
        assertEquals(2, GameState.levelKind);
        assertTrue(game.shows(552) && game.shows(551));
        assertFalse(game.shows(173));
        assertTrue(game.until(() -> GameState.scene == 7, 250));

        game.relaunch();
        game.enterLevel(21);
        assertEquals(1, GameState.levelKind);
        assertTrue(game.until(() -> GameState.enemiesDone == 1, 15));
        game.advance(4);
        boolean rowTwo = false, rowFour = false;
        for (int i = 0; i < 100; i++) {
            if (ObjectPools.enemies[i].active && ObjectPools.enemies[i].state == 0) {
                rowTwo |= ObjectPools.enemyBodies[i].posY == 280;
                rowFour |= ObjectPools.enemyBodies[i].posY == 420;
            }
        }
        assertTrue(rowTwo && rowFour);

        game.relaunch();
        game.enterLevel(28);
        assertEquals(3, GameState.levelKind);
        int boss = -1;
        for (int i = 0; i < 100; i++) {
            if (ObjectPools.enemies[i].active && ObjectPools.enemies[i].typeId == 30) {
                boss = i;
            }
        }
        ObjectPools.enemies[boss].health /= 2;
        game.advance(1);
        assertEquals(250, GameState.baseHealth);
        ObjectPools.enemies[boss].health = 1;
        game.tap(500, 210);
        game.advance(1);
        game.tap(396, 318);
        game.advance(1);
        game.tap(394, 240);
        assertEquals(boss, GameState.lockedTarget);
        assertTrue(game.until(() -> GameState.scene == 11, 60));
    }
}
