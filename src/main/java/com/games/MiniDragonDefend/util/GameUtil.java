package com.games.MiniDragonDefend.util;

import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.levels.SaveState;
import com.dalretec.gbd.Resources;
import com.dalretec.gbd.graphics.Image;
import com.dalretec.gbd.graphics.PixelFormat;
import com.dalretec.gbd.graphics.g2d.Frame;
import com.dalretec.gbd.utils.Stage;

/**
 * Shared utility class for game logic, rendering helpers, math functions,
 * input processing, and frame timing calculations.
 */
public class GameUtil {
    /** Fractional remainder from the frame time step calculation. */
    public static float frameAccumulator;

    /** Number of fixed-time steps to execute this frame. */
    public static float frameSteps;

    /** Per-corner sign tables; not read anywhere in this class. */
    private static int[] offsetX = {-1, 1, 1, -1};
    private static int[] offsetY = {-1, -1, 1, 1};

    /**
     * Maximum accumulated drag distance for a drag to count as stable.
     */
    private static final int STABLE_INPUT_GAP = 12;

    /** Frame steps between smoothing collapse steps. */
    private static final int SMOOTH_INTERVAL_TICKS = 8;

    /** Size of the rolling sample buffer. */
    private static final int SAMPLE_COUNT = 10;

    /** Max index for the next write into the sample buffer. */
    private static final int SAMPLE_FILL_END = 9;

    /** Last computed drag delta. */
    private static int dragDelta;

    /** True while a touch is down or being dragged. */
    private static boolean touched;

    /**
     * True while the accumulated drag since touch-down stays within
     * STABLE_INPUT_GAP.
     */
    private static boolean dragStable;

    /** Cumulative signed delta since touch-down. If abs(dragAccum) > STABLE_INPUT_GAP, the drag is unstable. */
    private static int dragAccum;

    /** Cleared by resetTouch; not otherwise read. */
    private static int pressX;

    /** Cleared by resetTouch; not otherwise read. */
    private static int pressY;

    /** Current touch X position. */
    private static int touchX;

    /** Previous frame's touchX — used to compute the next delta. */
    private static int prevTouchX;

    /** Time gate for the smoothing collapse step. */
    private static int idleTicks;

    /** Current number of valid entries in the sample buffer. */
    public static int sampleCount;

    /** The current settled scroll offset (lags behind real-time drag). */
    public static int smoothedOffset;

    /** Rolling buffer of recent drag deltas. */
    public static int[] samples = new int[SAMPLE_COUNT];

    /**
     * Converts degrees to radians.
     *
     * @param degrees angle in degrees
     * @return angle in radians
     */
    public static double toRadians(double degrees) {
        // 57.2957… is 180 / π, so 90 degrees gives about 1.5708.
        return degrees / 57.29577951308232;
    }

    /**
     * Moves a value toward a target by a fixed step, clamped to
     * not overshoot. Returns the step size to apply (positive or negative).
     *
     * @param from current value
     * @param to   target value
     * @param step maximum step size
     * @return signed step amount (negative if from &gt; to)
     */
    public static double stepToward(double from, double to, double step) {
        // From 5 to 0 with step 1 gives -1, from 0.4 to 0 gives -0.4, and equal values give 0.
        double result = step;
        if (from > to) {
            if (from - to < step) {
                result = -(from - to);
            } else {
                result = -step;
            }
        } else if (to - from < step) {
            result = to - from;
        }
        return result;
    }

    /**
     * Returns the length of the hypotenuse.
     *
     * @param x1 first X coordinate
     * @param y1 first Y coordinate
     * @param x2 second X coordinate
     * @param y2 second Y coordinate
     * @return straight-line distance between the two points
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int deltaX = Math.abs(x1 - x2);
        int deltaY = Math.abs(y1 - y2);
        // The result is truncated: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.
        return (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    /** Passes the screen width and height with the RGB888 format to the renderer. */
    public static void renderBuffer() {
        Resources.renderer.createBackgroundBuffer(Resources.viewport.getWidth(), Resources.viewport.getHeight(), 0, 0, 0, 0, PixelFormat.RGB888);
    }

    /**
     * Turns off the given layer.
     *
     * @param layer layer to turn off
     */
    public static void setVisible(int layer) {
        Resources.renderer.setLayerVisible(layer, false);
    }

    /**
     * Renders an integer value as digit sprites.
     *
     * @param value   the number to display
     * @param x       centre X position
     * @param y       Y position
     * @param layer   Z-order level
     * @param digits  sprite IDs for the digits 0-9; index 10 is drawn in front of the number
     */
    public static void drawNumber(int value, float x, float y, int layer, int[] digits) {
        // Digits are 25 apart, and digits[10] always sits left of the number. Values of 10000 or
        // more show only their last four digits: 12345 draws 2345.
        if (value >= 1000) {
            Resources.renderer.drawSpriteScaled(digits[10], x - 50, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
            // For 1234 the prefix is at x-50, then 1, 2, 3, 4 run from x-25 to x+50.
            Resources.renderer.drawSpriteScaled(digits[value % 10000 / 1000], x - 25, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
            Resources.renderer.drawSpriteScaled(digits[value % 1000 / 100], x, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
            Resources.renderer.drawSpriteScaled(digits[value % 100 / 10], x + 25, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
            Resources.renderer.drawSpriteScaled(digits[value % 10], x + 50, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
        } else if (value >= 100) {
            Resources.renderer.drawSpriteScaled(digits[10], x - 50, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
            Resources.renderer.drawSpriteScaled(digits[value % 1000 / 100], x - 25, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
            Resources.renderer.drawSpriteScaled(digits[value % 100 / 10], x, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
            Resources.renderer.drawSpriteScaled(digits[value % 10], x + 25, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
        } else if (value >= 10) {
            Resources.renderer.drawSpriteScaled(digits[10], x - 25, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
            Resources.renderer.drawSpriteScaled(digits[value % 100 / 10], x, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
            Resources.renderer.drawSpriteScaled(digits[value % 10], x + 25, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
        } else {
            Resources.renderer.drawSpriteScaled(digits[10], x - 12, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
            Resources.renderer.drawSpriteScaled(digits[value % 10], x + 13, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
        }
    }

    /**
     * Renders an integer value as scaled digit sprites.
     *
     * @param value    the number
     * @param x        base X position
     * @param y        base Y position
     * @param layer    Z-order level
     * @param digits   array of sprite IDs
     * @param offsetY  Y offset, multiplied by scale
     * @param offsetX  digit spacing, multiplied by scale
     * @param digitCount number of digits to draw (1 to 3)
     * @param scale    current scale factor
     */
    public static void drawNumberAnimated(int value, float x, float y, int layer,
                                           int[] digits, float offsetY, float offsetX, int digitCount, float scale) {
        // Only the lowest digitCount digits are drawn, so 123 with 2 shows 2 and 3. A count outside
        // 1–3 draws nothing.
        int ones = value % 10;
        int tens = value % 100 / 10;
        int hundreds = value % 1000 / 100;
        float yOff = scale * offsetY;
        // scale is passed as both size arguments and also scales the offsets: offsetX 20 at scale
        // 1.5 puts the outer digits 30 from x.
        float xOff = scale * offsetX;
        switch (digitCount) {
            case 1:
                Resources.renderer.drawSpriteScaled(digits[ones], x, y + yOff, layer, 1.0F, 1.0F, 1.0F, 1.0F, scale, scale, 0.0F, false, false);
                break;
            case 2:
                Resources.renderer.drawSpriteScaled(digits[tens], x - xOff, y + yOff, layer, 1.0F, 1.0F, 1.0F, 1.0F, scale, scale, 0.0F, false, false);
                Resources.renderer.drawSpriteScaled(digits[ones], x + xOff, y + yOff, layer, 1.0F, 1.0F, 1.0F, 1.0F, scale, scale, 0.0F, false, false);
                break;
            case 3:
                Resources.renderer.drawSpriteScaled(digits[hundreds], x - xOff, y + yOff, layer, 1.0F, 1.0F, 1.0F, 1.0F, scale, scale, 0.0F, false, false);
                Resources.renderer.drawSpriteScaled(digits[tens], x, y + yOff, layer, 1.0F, 1.0F, 1.0F, 1.0F, scale, scale, 0.0F, false, false);
                Resources.renderer.drawSpriteScaled(digits[ones], x + xOff, y + yOff, layer, 1.0F, 1.0F, 1.0F, 1.0F, scale, scale, 0.0F, false, false);
               
            default:
                break;
        }
    }

    /**
     * Draws a sprite cut to a fraction of its width, typically used for
     * progress bars that reveal left-to-right.
     *
     * @param spriteId sprite identifier
     * @param x        screen X
     * @param y        screen Y
     * @param layer    Z-order level
     * @param alpha    fraction of the width to draw, 0.0 to 1.0
     */
    public static void drawClipped(int spriteId, int x, int y, int layer, float alpha) {
        Frame frame = Resources.renderer.getFrame(spriteId);
        // A width of 200 with alpha 0.25 cuts 150 and draws 50. The drawn width is truncated to an
        // int.
        float cutAmount = frame.getWidth() * (1.0F - alpha);
        Resources.renderer.draw(spriteId, x, y, layer, frame.getX(), frame.getY(), frame.getOffsetX(), frame.getOffsetY(), (int) (frame.getWidth() - cutAmount),
                (int) frame.getHeight(), 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
    }

    /**
     * Displays a full-screen background on layer 0.
     *
     * @param name background file name (without the "bg//" prefix)
     */
    public static void showBackground(String name) {
        showBackgroundOnLayer(name, 0);
    }

    /**
     * Displays a full-screen background on the given layer.
     *
     * @param name  background file name
     * @param layer target Z-order level
     */
    public static void showBackgroundOnLayer(String name, int layer) {
        Image bg = new Image(Resources.files.resolve("bg//" + name));
        Resources.renderer.setLayerBackground(layer, bg, 0, 0);
        Resources.renderer.setLayerVisible(layer, true);
        bg.dispose();
    }

    /**
     * Returns true if any valid touch-down hits the given sprite.
     * Each valid touch-down visited is stored in GameState.touchX/touchY.
     *
     * @param frameId sprite whose frame gives the region
     * @param x       X position the sprite is drawn at
     * @param y       Y position the sprite is drawn at
     * @return true if at least one touch overlaps the region
     */
    public static boolean isAnyTouchAt(int frameId, int x, int y) {
        boolean result = false;
        // touchX/touchY are written before each hit test. After a miss they hold the last valid
        // touch checked; after a hit they hold the touch that hit.
        for (int i = 0; i < InputQueue.getDownCount(); i++) {
            if (InputQueue.isDownValid(i)) {
                GameState.touchX = InputQueue.getDownX(i);
                GameState.touchY = InputQueue.getDownY(i);
                if (Resources.renderer.overlaps(GameState.touchX, GameState.touchY, 20, 20, 22, 22, frameId, x, y)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns true if two circular areas overlap (distance &le; sum of radii).
     *
     * @param x1 centre X of circle 1
     * @param y1 centre Y of circle 1
     * @param x2 centre X of circle 2
     * @param y2 centre Y of circle 2
     * @param r1 radius of circle 1
     * @param r2 radius of circle 2
     * @return true if the circles collide
     */
    public static boolean circlesOverlap(int x1, int y1, int x2, int y2, int r1, int r2) {
        // Touching circles count as overlapping: centres 10 apart with radii 4 and 6 return true.
        return Math.sqrt(Math.pow(x1 - x2, 2.0) + Math.pow(y1 - y2, 2.0)) <= r1 + r2;
    }

    /**
     * Clamps the frame delta to [0.0167, 0.0333] seconds, converts it to whole
     * fixed steps (carrying the remainder) and adds them to the scene ticks.
     */
    public static void updateFrameTimer() {
        // After the clamp calls, steps reads Stage.getDeltaTime() again rather than rawDelta.
        float rawDelta = Stage.getDeltaTime();
        if (rawDelta > 0.0333F) {
            Stage.setDeltaTime(0.0333F);
        }
        if (rawDelta < 0.0167F) {
            Stage.setDeltaTime(0.0167F);
        }
        // The fraction carries over. At 0.025 each frame, 1.497 gives 1 step (carry 0.497), then
        // 1.994 gives 1 (carry 0.994), then 2.491 gives 2.
        float steps = Stage.getDeltaTime() / 0.0167F + frameAccumulator;
        // frameSteps is a float but always holds a whole number.
        frameSteps = (int) steps;
        frameAccumulator = steps - frameSteps;
        GameState.sceneTicks = (int) (GameState.sceneTicks + frameSteps);
    }

    /**
     * Switches to a new scene, remembering the previous one and
     * resetting the scene ticks.
     *
     * @param sceneId the new scene ID
     */
    public static void setScene(int sceneId) {
        // The current scene must be saved here, before it is overwritten.
        GameState.prevScene = GameState.scene;
        GameState.scene = sceneId;
        GameState.sceneTicks = 0;
        switch (GameState.scene) {
            default:
                break;
        }
    }

    /**
     * Returns true if any valid touch-up hits the given sprite.
     * Used for button tap detection after release.
     *
     * @param frameId sprite whose frame gives the region
     * @param x       X position the sprite is drawn at
     * @param y       Y position the sprite is drawn at
     * @return true if at least one release overlaps the region
     */
    public static boolean isAnyReleaseAt(int frameId, int x, int y) {
        boolean result = false;
        for (int i = 0; i < InputQueue.getUpCount(); i++) {
            if (InputQueue.isUpValid(i)) {
                int upX = InputQueue.getUpX(i);
                int upY = InputQueue.getUpY(i);
                if (Resources.renderer.overlaps(upX, upY, 2, 2, 2, 2, frameId, x, y)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Flips the sound flag kept in SaveState.soundEnabled; when switching
     * it on, queues sound 2.
     */
    public static void toggleSound() {
        SaveState.soundEnabled = Resources.audio.isSoundEnabled();
        if (!SaveState.soundEnabled) {
            Resources.audio.setSoundEnabled(true);
            SoundPlayer.markPlayed(2);
        } else {
            Resources.audio.setSoundEnabled(false);
        }
    }

    /**
     * Resets the scene ticks and sets the current game mode.
     *
     * @param mode the new mode constant
     */
    public static void setMode(int mode) {
        GameState.sceneTicks = 0;
        GameState.requestedScreen = mode;
    }

    /**
     * Multiplies a per-step value by the number of steps in this frame.
     *
     * @param targetFrames the per-step value to scale
     * @return the value for this frame
     */
    public static int scaleByFrame(int targetFrames) {
        // The result is truncated: 3 steps × 2 = 6. Cooldown and nextOffset use this, so they
        // advance only in whole steps.
        return (int) (frameSteps * targetFrames);
    }

    /**
     * Flips the music flag kept in SaveState.musicEnabled. When switching it
     * on, starts the background track for the current music mode; when
     * switching it off, stops channel 0.
     */
    public static void toggleMusic() {
        SaveState.musicEnabled = Resources.audio.isMusicEnabled();
        if (!SaveState.musicEnabled) {
            Resources.audio.setMusicEnabled(true);
            // Music modes 4 and 5 get the second track; every other mode gets the first.
            if (GameState.currentScreen != 4 && GameState.currentScreen != 5) {
                SoundPlayer.playBgmOne();
            } else {
                SoundPlayer.playBgmTwo();
            }
        } else {
            Resources.audio.stopMusic(0);
            Resources.audio.setMusicEnabled(false);
        }
    }

    /**
     * Returns a random integer in the range [0, maxExclusive) by
     * sampling twice the range and taking the modulo.
     *
     * @param maxExclusive the upper bound
     * @return a random value in [0, maxExclusive), or 0 if maxExclusive &le; 0
     */
    public static int randomBelow(int maxExclusive) {
        if (maxExclusive <= 0) {
            return 0;
        }
        return GameState.random.nextInt(maxExclusive * 2) % maxExclusive;
    }

    /** Draws sprite 889 stretched over the screen centre when the overlay flag is set. */
    public static void drawOverlay() {
        if (GameState.overlayOpen) {
            Resources.renderer.drawSpriteScaled(889, 640, 360, 9, 1.0F, 1.0F, 1.0F, 1.0F,
                    24.0F, 16.0F, 0.0F, false, false);
        }
    }

    /**
     * Appends a value to the rolling sample buffer. When full, the
     * oldest entry is dropped (shift-left) to make room.
     *
     * @param value drag delta to record
     */
    public static void addSample(int value) {
        // When full, entries 1–9 shift down and the new value goes to index 9. The buffer
        // therefore holds the newest ten: after 12 adds it holds adds 3 to 12.
        if (sampleCount >= SAMPLE_COUNT) {
            for (int i = 0; i < SAMPLE_FILL_END; i++) {
                samples[i] = samples[i + 1];
            }
            sampleCount = SAMPLE_FILL_END;
        }
        samples[sampleCount] = value;
        sampleCount++;
    }

    /**
     * Returns true if any valid touch-down event exists this frame,
     * storing the first one in GameState.touchX/touchY.
     *
     * @return true if at least one touch-down was detected
     */
    public static boolean hasTouch() {
        boolean result = false;
        // This stops at the first valid touch-down and does no hit test.
        for (int i = 0; i < InputQueue.getDownCount(); i++) {
            if (InputQueue.isDownValid(i)) {
                GameState.touchX = InputQueue.getDownX(i);
                GameState.touchY = InputQueue.getDownY(i);
                result = true;
                break;
            }
        }
        return result;
    }

    /** Clears all touch and drag state. */
    public static void resetTouch() {
        pressX = 0;
        pressY = 0;
        touchX = 0;
        prevTouchX = 0;
        dragDelta = 0;
        touched = false;
        sampleCount = 0;
        smoothedOffset = 0;
        dragStable = false;
    }

    public static void onPress(int event) {
    }

    public static void onRelease(int event) {
    }

    /**
     * Processes this frame's touch-down, move and touch-up events and
     * updates the drag state.
     *
     * @return true while a touch is held
     */
    public static boolean processTouches() {
        // The delta is cleared every call, so a frame with no move event reports 0.
        dragDelta = 0;

        // touch-down: latch start position, clear the sample buffer
        for (int i = 0; i < InputQueue.getDownCount(); i++) {
            // There is no break here, so with several valid touch-downs the last one's position
            // wins.
            if (InputQueue.isDownValid(i)) {
                touchX = InputQueue.getDownX(i);
                touched = true;
                prevTouchX = touchX; // first delta = 0
                sampleCount = 0;
                smoothedOffset = 0;
                dragAccum = 0;
                dragStable = true;
            }
        }

        // drag: delta against the previous frame's position
        for (int i = 0; i < InputQueue.getMoveCount(); i++) {
            if (InputQueue.isMoveValid(i)) {
                touchX = InputQueue.getMoveX(i);
                touched = true;
                // prevTouchX is not updated inside this loop, so every move in one frame is
                // measured from the previous frame's position.
                dragDelta = prevTouchX - touchX; // finger left → positive delta
                dragAccum += dragDelta; // accumulate total delta for stability check
                // Once unstable, a drag stays unstable until the next touch-down. Moves of 5, -3
                // and 11 sum to 13, which is past 12.
                if (Math.abs(dragAccum) > STABLE_INPUT_GAP) {
                    dragStable = false;
                }
            }
        }

        // touch-up: a stable drag leaves no offset, otherwise average the samples
        for (int i = 0; i < InputQueue.getUpCount(); i++) {
            if (InputQueue.isUpValid(i)) {
                // A touch-down and touch-up in the same frame leave dragStable true, so the offset
                // is 0.
                if (dragStable) {
                    smoothedOffset = 0;
                } else {
                    averageSamples();
                }
                touched = false;
                // Only the first valid release is processed.
                break;
            }
        }

        // This is stored after all three passes, so the next frame's delta starts from this
        // frame's final position.
        prevTouchX = touchX;
        return touched;
    }

    /**
     * Returns the scroll offset for this frame. While touched, records
     * the raw delta and returns it once the drag is unstable. When idle,
     * steps the smoothed offset toward zero over time.
     *
     * @return scroll delta to apply to the scroll position
     */
    public static int nextOffset() {
        int offset = 0;
        if (touched) {
            // Samples are recorded even while the drag is stable, so they still count in the
            // average taken on release.
            addSample(dragDelta);
            if (!dragStable) {
                offset = dragDelta;
            }
        } else {
            // gradually return toward zero
            idleTicks += scaleByFrame(1);
            // idleTicks is reset to 0, not reduced, so steps past 8 are dropped. An offset of 5 at
            // one step per frame falls by 1 every 8 frames and reaches 0 after 40.
            if (idleTicks >= SMOOTH_INTERVAL_TICKS) {
                idleTicks = 0;
                smoothedOffset = (int) (smoothedOffset
                        + stepToward(smoothedOffset, 0.0, 1.0));
            }
            // The idle offset is returned every frame as a scroll delta, not only when it changes.
            offset = smoothedOffset;
        }
        return offset;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    /**
     * Sets the smoothed offset to the average of the recorded samples,
     * or to 0 when there are none or they sum to 0.
     */
    private static void averageSamples() {
        int sum = 0;
        for (int i = 0; i < sampleCount; i++) {
            sum += samples[i];
        }
        if (sampleCount == 0 || sum == 0) {
            smoothedOffset = 0;
        } else {
            // Integer division truncates toward zero: samples 3 and 4 average to 3, and -3 and -4
            // to -3.
            smoothedOffset = sum / sampleCount;
        }
    }
}
