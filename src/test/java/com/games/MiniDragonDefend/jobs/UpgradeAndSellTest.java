/*
 * Builds a tower in level 1, upgrades it twice and sells it, opening its menu through menu()
 * before each choice. Gold is read just before each paid tap, so the exact cost and refund can be
 * checked.
 */
package com.games.MiniDragonDefend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.levels.GameState;

import org.junit.Test;

/** Upgrade or sell a tower. */
public class UpgradeAndSellTest extends Job {
    /**
     * Taps the tower's cell and gives the menu one step to open; every upgrade or sell tap below
     * needs this first.
     */
    private void menu() {
        game.tap(430, 350);
        game.advance(1);
    }

    @Test
    public void upgradeToTheTopGradeThenSell() {
        game.launch().enterLevel(1);
        menu();
        game.tap(378, 242);
        game.advance(1);
        int gold = GameState.gold;
        menu();
        assertTrue(game.shows(143) && game.shows(145));
        // The level and gold are asserted with no advance in between, so the upgrade must apply
        // during the tap itself; it costs exactly 180. The sell at the end must do the same,
        // removing the slot and refunding exactly 432.
        game.tap(540, 350);
        assertEquals(1, ObjectPools.missiles[0].level);
        assertEquals(gold - 180, GameState.gold);
        game.advance(1);
        menu();
        game.tap(540, 350);
        game.advance(1);
        assertEquals(2, ObjectPools.missiles[0].level);
        menu();
        assertTrue(game.shows(144));
        gold = GameState.gold;
        game.tap(320, 350);
        assertFalse(ObjectPools.missiles[0].active);
        assertEquals(gold + 432, GameState.gold);
    }
}
