/*
 * Wraps the app-private file storage in buffered data streams for reading and writing whole byte
 * arrays. A caller opens a stream, transfers bytes, then closes it, and each close resets its
 * length counter. Errors are printed as stack traces instead of being thrown. The open methods
 * return false only when the file cannot be opened.
 */
package com.games.MiniDragonDefend;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveFile {

    /**
     * Static, so every instance reads from and closes the input that was opened last.
     */
    public static DataInputStream input = null;
    File file = null;
    public int readLength = 0;
    public DataOutputStream output = null;
    public int writeLength = 0;

    public void closeInput() {
        readLength = 0;
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readBytes(byte[] buffer) {
        try {
            // Reads up to buffer.length bytes in one call and drops the count actually read, so
            // any bytes it doesn't fill keep their previous contents.
            input.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean openInput(Context context, String file) {
        boolean success = true;
        try {
            FileInputStream fileInputStream = context.openFileInput(file);
            input = new DataInputStream(new BufferedInputStream(fileInputStream));
            // The number of bytes readable without blocking; an IOException here still leaves
            // success true.
            readLength = input.available();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            success = false;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return success;
    }

    public void closeOutput() {
        writeLength = 0;
        try {
            // Closing flushes the buffered stream, so written bytes may not reach the file until
            // this runs.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void writeBytes(byte[] buffer) {
        try {
            output.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean openOutput(Context context, String file) {
        boolean success = true;
        try {
            // MODE_PRIVATE replaces any existing file rather than appending to it.
            FileOutputStream fileOutputStream = context.openFileOutput(file, Context.MODE_PRIVATE);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            this.output = new DataOutputStream(bufferedOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }
}
