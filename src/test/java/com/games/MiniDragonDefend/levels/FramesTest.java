/*
 * Loads the shipped sprite file from Robolectric's assets and checks what the screens depend on.
 * Every frame id from 0 to 968 must exist. Listed pairs of frames, drawn at fixed points, must not
 * overlap. Every digit frame must match frame 48 in width and height.
 */
package com.games.MiniDragonDefend.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.dalretec.gbd.Resources;
import com.dalretec.gbd.d.a.AssetFiles;
import com.dalretec.gbd.graphics.g2d.Frame;
import com.dalretec.gbd.graphics.g2d.SpriteAtlas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped sprite file against what the game draws and taps. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    private SpriteAtlas atlas;

    /**
     * Box test for two frames drawn at given anchors: each frame's top-left corner is its anchor
     * minus its offset, and the boxes overlap only if they cross on both axes, so touching edges
     * do not count. Example: two frames 100 wide with zero offsets, drawn at x 500 and 600, give
     * 500 < 700 true but 600 < 600 false, so no overlap.
     */
    private boolean overlap(int idA, int xA, int yA, int idB, int xB, int yB) {
        Frame a = atlas.getFrame(idA), b = atlas.getFrame(idB);
        int ax = xA - a.getOffsetX(), ay = yA - a.getOffsetY(), bx = xB - b.getOffsetX(), by = yB - b.getOffsetY();
        return ax < bx + b.getWidth() && bx < ax + a.getWidth() && ay < by + b.getHeight() && by < ay + a.getHeight();
    }

    @Test
    public void everyIdHasAFrameNeighbouringButtonsStayApartAndDigitsShareOneSize() {
        Resources.files = new AssetFiles(RuntimeEnvironment.getApplication().getAssets());
        atlas = new SpriteAtlas(16);
        atlas.loadSpriteFile("image/sprite.act");
        atlas.loadSpriteTextures(0);
        for (int id = 0; id <= 968; id++) {
            assertNotNull("frame " + id, atlas.getFrame(id));
        }
        // Each row holds id, x and y of one frame, then id, x and y of its neighbour.
        int[][] neighbours = {
            { 879, 640, 500, 880, 560, 640 }, { 880, 560, 640, 881, 720, 640 },
            { 64, 928, 44, 65, 1000, 44 }, { 65, 1000, 44, 67, 1072, 44 },
            { 886, 640, 260, 887, 640, 370 }, { 887, 640, 370, 888, 640, 480 },
            { 888, 640, 480, 880, 560, 590 }, { 880, 560, 590, 881, 720, 590 },
            { 931, 500, 580, 932, 780, 580 }, { 532, 620, 610, 531, 620, 290 },
            { 145, 390, 280, 71, 500, 280 }, { 71, 500, 280, 143, 610, 280 },
            { 69, 448, 172, 77, 552, 172 }, { 71, 500, 280, 71, 570, 280 }, { 967, 162, 303, 968, 291, 246 } };
        for (int[] n : neighbours) {
            assertFalse(n[0] + " and " + n[3], overlap(n[0], n[1], n[2], n[3], n[4], n[5]));
        }
        for (int digit : GameConfig.keyCodes) {
            assertEquals("digit " + digit, atlas.getWidth(48), atlas.getWidth(digit));
            assertEquals("digit " + digit, atlas.getHeight(48), atlas.getHeight(digit));
        }
    }
}
