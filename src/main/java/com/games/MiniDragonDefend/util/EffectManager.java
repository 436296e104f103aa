package com.games.MiniDragonDefend.util;

import com.dalretec.gbd.c_2;
import com.dalretec.gbd.graphics.c.a_2;
import com.dalretec.gbd.graphics.c.e;

/** Manages particle effect emitters—loads plist definitions from resources and spawns them on demand. */
public class EffectManager {
    private static e[] emitters;
    private static int emitterCount;

    /** Particle plist files for each effect type. */
    private static final String[] plistNames = {
        "effect/par_ratestar.plist"
    };

    /**
     * This is indexed in parallel with plistNames, so it needs at least as many entries.
     */
    private static final int[] blendModes = {
        771
    };

    /** Creates a particle effect at the given position on the specified layer. Returns null if index is out of range. */
    public static a_2 spawnEffect(int effectIndex, float x, float y, int layer) {
        // Before initEmitters runs, emitterCount is 0 and every index returns null.
        if (effectIndex < 0 || effectIndex >= emitterCount) {
            return null;
        }
        int handle = c_2.g.a(emitters[effectIndex], x, y, layer);
        a_2 effect = c_2.g.a(handle);
        return effect;
    }

    /** Lazily allocates the emitter array. Safe to call multiple times. */
    public static void initEmitters() {
        // The null check keeps the existing emitters on repeat calls. loadEmitters still reloads
        // every definition each time it is called.
        if (emitters == null) {
            emitters = new e[plistNames.length];
            emitterCount = plistNames.length;
            for (int i = 0; i < emitterCount; i++) {
                emitters[i] = new e();
            }
        }
    }

    /** Loads all particle emitter definitions from their plist files. */
    public static void loadEmitters() {
        initEmitters();
        for (int i = 0; i < emitterCount; i++) {
            emitters[i].a(c_2.c.a(plistNames[i]), blendModes[i]);
        }
    }
}
