/*
 * Checks how InputQueue buffers events per frame. Queued events become readable only after
 * snapshot, and each kind keeps at most two per frame, a third overwriting the second slot. A
 * snapshot with nothing queued empties the counts.
 */
package com.games.MiniDragonDefend.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class InputQueueTest {
    /**
     * Runs reset and then snapshot before every test, so counts left by an earlier test cannot
     * show in its first snapshot.
     */
    @Before
    public void clear() {
        InputQueue.reset();
        InputQueue.snapshot();
    }

    @Test
    public void twoDownsInOneFrameKeepBoth() {
        InputQueue.queueDown(10, 20);
        InputQueue.queueDown(30, 40);
        InputQueue.snapshot();
        assertEquals(2, InputQueue.getDownCount());
        assertEquals(10, InputQueue.getDownX(0));
        assertEquals(20, InputQueue.getDownY(0));
        assertTrue(InputQueue.isDownValid(1));
        assertEquals(30, InputQueue.getDownX(1));
        assertEquals(40, InputQueue.getDownY(1));
    }

    @Test
    public void aThirdEventOverwritesTheSecondSlotAndTheNextFrameStartsEmpty() {
        InputQueue.queueMove(1, 1);
        InputQueue.queueMove(2, 2);
        InputQueue.queueMove(3, 3);
        InputQueue.queueUp(5, 6);
        InputQueue.snapshot();
        assertEquals(2, InputQueue.getMoveCount());
        assertEquals(1, InputQueue.getMoveX(0));
        // Moves 1, 2 and 3 leave x values 1 and 3: the first slot holds, and the latest event wins
        // the second.
        assertEquals(3, InputQueue.getMoveX(1));
        assertEquals(1, InputQueue.getUpCount());
        assertEquals(5, InputQueue.getUpX(0));
        InputQueue.snapshot();
        assertEquals(0, InputQueue.getMoveCount());
        assertEquals(0, InputQueue.getUpCount());
    }
}
