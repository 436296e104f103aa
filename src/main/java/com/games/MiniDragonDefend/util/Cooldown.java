package com.games.MiniDragonDefend.util;

/**
 * Short cooldown timer. While it runs, further start requests are ignored;
 * when it expires the pending ID is moved to lastId.
 */
public class Cooldown {

    /** Counter cleared by reset. */
    public static int counter = 0;

    /** Steps remaining in the current cooldown (0 = ready). */
    public static int countdown = 0;

    /** ID currently on cooldown. */
    public static int currentId = 0;

    /** ID whose cooldown completed last. */
    public static int lastId = 0;

    /**
     * Resets the cooldown state — clears the timer and both IDs.
     */
    public static void reset() {
        // -1 marks "no ID" in both fields.
        currentId = -1;
        countdown = 0;
        counter = 0;
        lastId = -1;
    }

    /**
     * Attempts to start a cooldown and queues sound 2.
     * If a cooldown is already running, the call is ignored.
     *
     * @param eventId ID to cool down
     */
    public static void start(int eventId) {
        // A start during a running cooldown is dropped entirely: the ID is kept and no sound is
        // queued.
        if (countdown != 0) {
            return;
        }
        currentId = eventId;
        SoundPlayer.markPlayed(2);
        // That is 16 fixed steps: 16 frames at one step per frame, 8 at two.
        countdown = 16;
    }

    /**
     * Advances the cooldown timer by the current frame steps.
     * When the timer reaches zero, the active ID is saved to lastId.
     */
    public static void tick() {
        if (countdown != 0) {
            // Only whole steps count, so a zero-step frame makes no progress. Any overshoot is
            // clamped to 0 below.
            countdown -= GameUtil.scaleByFrame(1);
            if (countdown <= 0) {
                countdown = 0;
                lastId = currentId;
                currentId = -1;
            }
        }
    }
}
