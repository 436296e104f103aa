/*
 * Holds progress and settings in static fields and saves them as one fixed-length little-endian
 * byte image in the app-private file minidragondefend.ini. writeAll and readAll walk the fields in
 * the same order with a shared cursor, so a field added to one must go into the other at the same
 * place, and buf must grow to match. load() starts from defaults, then either reads the file or
 * writes the defaults out. save() rewrites the file only after a load and only while version is
 * 1001.
 */
package com.games.MiniDragonDefend.levels;

import android.app.Activity;

import com.games.MiniDragonDefend.SaveFile;
import com.dalretec.gbd.Resources;

public class SaveState {

    /**
     * The per-level arrays below cover ids 0 to 59, and any other id throws.
     */
    public static int version = 1001,
            currentLevel = 0,
            selectedLevel = 0,
            lastLevel = 0,
            bonusCount = 0,
            coins = 0;
    public static boolean[] unlocked = new boolean[60],
            completed = new boolean[60],
            bonusUnlocked = new boolean[60];
    public static boolean soundEnabled = true,
            musicEnabled = true,
            vibrateEnabled = true,
            hintsOn = true,
            helpOn = true;
    public static int[] stars = new int[60],
            bestTimes = new int[60];
    /**
     * 689 is exactly what writeAll emits: 4+3 for version and sound flags, 300 for unlocked plus
     * stars, 8 for two level ints, 300 for completed plus bestTimes, 4+60+4+2+4 for the rest.
     */
    private static byte[] buf = new byte[689];
    /**
     * One cursor serves both reading and writing; each pass resets it to 0.
     */
    private static int writePos = 0;

    public static void load() {
        SaveFile file = new SaveFile();
        // Defaults come first so the fields stay valid when the file is missing.
        reset();
        if (file.openInput((Activity) Resources.context, "minidragondefend.ini")) {
            // If the file is shorter than buf, the rest keeps the default image that reset() just
            // serialized.
            file.readBytes(buf);
            readAll();
            file.closeInput();
        } else {
            writeAll();
            if (file.openOutput((Activity) Resources.context, "minidragondefend.ini")) {
                file.writeBytes(buf);
                file.closeOutput();
            }
        }
        GameState.loaded = true;
    }

    public static void unlock(int id) {
        unlocked[id] = true;
    }

    public static void setStars(int id, int amount) {
        stars[id] = amount;
    }

    public static void save() {
        // readAll copies the stored version into this field, so a file holding any other version
        // is never overwritten.
        if (GameState.loaded && version == 1001) {
            writeAll();
            SaveFile file = new SaveFile();
            if (file.openOutput((Activity) Resources.context, "minidragondefend.ini")) {
                file.writeBytes(buf);
                file.closeOutput();
            }
        }
    }

    public static boolean isUnlocked(int id) {
        return unlocked[id];
    }

    private static void reset() {
        version = 1001;
        soundEnabled = musicEnabled = vibrateEnabled = true;
        for (int i = 0; i < 60; ++i) {
            unlocked[i] = false;
            stars[i] = 0;
        }
        // The chained assignment zeroes all three level indices, and its result 0 unlocks the
        // first level.
        unlocked[currentLevel = selectedLevel
                = lastLevel = 0] = true;
        for (int i = 0; i < 60; ++i) {
            completed[i] = false;
            bestTimes[i] = 0;
        }
        completed[0] = true;
        for (int i = 0; i < 60; ++i) {
            bonusUnlocked[i] = false;
        }
        bonusCount = 0;
        coins = 0;
        hintsOn = helpOn = true;
        writeAll();
    }

    public static void unlockBonus(int id) {
        bonusUnlocked[id] = true;
    }

    // serializes all fields into buf in save-file order
    private static void writeAll() {
        writePos = 0;
        writeInt(version);
        writeBool(soundEnabled);
        writeBool(musicEnabled);
        writeBool(vibrateEnabled);
        for (int i = 0; i < 60; ++i) {
            writeBool(unlocked[i]);
            writeInt(stars[i]);
        }
        writeInt(currentLevel);
        writeInt(selectedLevel);
        for (int i = 0; i < 60; ++i) {
            writeBool(completed[i]);
            writeInt(bestTimes[i]);
        }
        writeInt(lastLevel);
        for (int i = 0; i < 60; ++i) {
            writeBool(bonusUnlocked[i]);
        }
        writeInt(bonusCount);
        writeBool(hintsOn);
        writeBool(helpOn);
        writeInt(coins);
    }

    public static boolean isBonusUnlocked(int id) {
        return bonusUnlocked[id];
    }

    public static int getStars(int id) {
        return stars[id];
    }

    private static void readAll() {
        writePos = 0;
        version = readInt();
        soundEnabled = readBool();
        musicEnabled = readBool();
        vibrateEnabled = readBool();
        for (int i = 0; i < 60; ++i) {
            unlocked[i] = readBool();
            stars[i] = readInt();
        }
        currentLevel = readInt();
        selectedLevel = readInt();
        for (int i = 0; i < 60; ++i) {
            completed[i] = readBool();
            bestTimes[i] = readInt();
        }
        lastLevel = readInt();
        for (int i = 0; i < 60; ++i) {
            bonusUnlocked[i] = readBool();
        }
        bonusCount = readInt();
        hintsOn = readBool();
        helpOn = readBool();
        coins = readInt();
    }

    private static int readInt() {
        // Little-endian: the bytes E9 03 00 00 give 0x3E9, which is 1001, and masking with 0xff
        // stops negative bytes from sign-extending.
        return (0xff & (int) buf[writePos++])
                | (0xff & (int) buf[writePos++]) << 8
                | (0xff & (int) buf[writePos++]) << 16
                | (0xff & (int) buf[writePos++]) << 24;
    }

    private static void writeInt(int value) {
        buf[writePos++] = (byte) (value & 0xff);
        buf[writePos++] = (byte) ((value >> 8) & 0xff);
        buf[writePos++] = (byte) ((value >> 16) & 0xff);
        buf[writePos++] = (byte) ((value >> 24) & 0xff);
    }

    private static boolean readBool() {
        // Only the byte 1 reads as true; any other value reads as false.
        return buf[writePos++] == (byte) 1 ? true : false;
    }

    private static void writeBool(boolean value) {
        if (value) {
            buf[writePos++] = 1;
        } else {
            buf[writePos++] = 0;
        }
    }
}
