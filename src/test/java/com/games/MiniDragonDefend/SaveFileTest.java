/*
 * Checks SaveFile against the Robolectric application's files. Opening a name that was never
 * written reports false. Five bytes written through openOutput, writeBytes and closeOutput must
 * read back unchanged through openInput into a buffer of the same length. The output is closed
 * before the same name is opened for reading.
 */
package com.games.MiniDragonDefend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveFileTest {
    @Test
    public void writtenBytesReadBackAndAMissingFileReportsFailure() {
        Context context = RuntimeEnvironment.getApplication();
        SaveFile file = new SaveFile();
        assertFalse(file.openInput(context, "absent.ini"));

        byte[] data = {1, 2, 3, 4, 5};
        assertTrue(file.openOutput(context, "round.ini"));
        file.writeBytes(data);
        file.closeOutput();

        byte[] read = new byte[5];
        assertTrue(file.openInput(context, "round.ini"));
        file.readBytes(read);
        file.closeInput();
        assertArrayEquals(data, read);
    }
}
