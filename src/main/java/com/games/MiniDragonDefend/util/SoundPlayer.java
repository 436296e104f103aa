package com.games.MiniDragonDefend.util;

import com.games.MiniDragonDefend.levels.SaveState;
import com.dalretec.gbd.Resources;

/**
 * Centralises audio playback for the game.
 * Sounds are flagged during a frame and played together on flush,
 * after which the flags are cleared.
 */
public class SoundPlayer {
    /** Round-robin channel index. */
    private static int soundIndex = 0;

    /** Frame-scoped trigger flags — set each frame, cleared after flush. */
    private static boolean[] playedFlags = new boolean[36];

    /** Maps flag index to sound ID. */
    private static final int[] soundIds = {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
        10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
        20, 21, 22, 23, 24, 25, 26, 27, 28, 29,
        30, 31, 32, 33, 34
    };

    public static void loadConfig() {
        Resources.audio.loadSound("audio/sound.cfg", 1);
    }

    /** Queues a sound with the given index to be played this frame. */
    public static void markPlayed(int index) {
        // Marking one index several times before a flush still plays it once.
        playedFlags[index] = true;
    }

    /** Clears all pending triggers. */
    public static void clearPlayed() {
        for (int i = 0; i < 36; i++) {
            playedFlags[i] = false;
        }
    }

    public static void restoreAudio() {
        Resources.audio.setSoundEnabled(SaveState.soundEnabled);
        Resources.audio.setMusicEnabled(SaveState.musicEnabled);
    }

    public static void playBgmOne() {
        Resources.audio.stopMusic(0);
        Resources.audio.playMusic(0, "audio/de_bg00.ogg", true);
    }

    public static void playBgmTwo() {
        Resources.audio.stopMusic(0);
        Resources.audio.playMusic(0, "audio/de_bg01.ogg", true);
    }

    /** Flushes all queued sounds to the audio engine and resets. */
    public static void flushSounds() {
        for (int i = 0; i < soundIds.length; i++) {
            if (playedFlags[i]) {
                // The index advances before each play, so starting from 0 the first sound uses 1.
                // It wraps from 17 back to 0.
                nextChannel();
                Resources.audio.playSound(soundIndex, soundIds[i]);
            }
        }
        // Clearing after the loop makes each queued sound play once per flush.
        clearPlayed();
    }

    /** Advances the round-robin channel index. */
    private static void nextChannel() {
        soundIndex++;
        soundIndex %= 18;
    }
}
