/*
 * Checks that a tile spawned through unitSprites[0] stays active over 101 frames of 1/60 s while
 * its alpha dips to 0 and ends back at 1. It needs only a renderer and initPools, so it runs under
 * plain JUnit without Robolectric's runner.
 */
package com.games.MiniDragonDefend.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Resources;
import com.dalretec.gbd.graphics.g2d.SpriteAtlas;

import org.junit.Test;

public class Unit2Test {
    @Test
    public void tileHighlightPulsesBackToFullAlpha() {
        Resources.renderer = new SpriteAtlas(16);
        ObjectPools.initPools();
        ObjectPools.unitSprites[0].spawn(0, 70, 1, 220, 210);
        Sprite tile = ObjectPools.unitBodies[0];
        // lowest starts at 1, so only a real dip below full alpha lowers it.
        float lowest = 1;
        for (int i = 0; i < 101; i++) {
            tile.update(1 / 60f);
            lowest = Math.min(lowest, tile.colorA);
        }
        assertTrue(tile.active);
        assertEquals(0f, lowest, 1e-6);
        assertEquals(1f, tile.colorA, 1e-6);
    }
}
