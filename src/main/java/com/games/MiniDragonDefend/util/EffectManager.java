package com.games.MiniDragonDefend.util;

import com.dalretec.gbd.Resources;
import com.dalretec.gbd.graphics.particles.ParticleEffect;
import com.dalretec.gbd.graphics.particles.ParticleEmitter;

import javax.microedition.khronos.opengles.GL10;

/** Manages particle effect emitters—loads plist definitions from resources and spawns them on demand. */
public class EffectManager {
    private static ParticleEmitter[] emitters;
    private static int emitterCount;

    /** Particle plist files for each effect type. */
    private static final String[] plistNames = {
        "effect/par_ratestar.plist"
    };

    /**
     * This is indexed in parallel with plistNames, so it needs at least as many entries.
     */
    private static final int[] blendModes = {
        GL10.GL_ONE_MINUS_SRC_ALPHA
    };

    /** Creates a particle effect at the given position on the specified layer. Returns null if index is out of range. */
    public static ParticleEffect spawnEffect(int effectIndex, float x, float y, int layer) {
        // Before initEmitters runs, emitterCount is 0 and every index returns null.
        if (effectIndex < 0 || effectIndex >= emitterCount) {
            return null;
        }
        int handle = Resources.particles.spawn(emitters[effectIndex], x, y, layer);
        return Resources.particles.get(handle);
    }

    /** Lazily allocates the emitter array. Safe to call multiple times. */
    public static void initEmitters() {
        // The null check keeps the existing emitters on repeat calls. loadEmitters still reloads
        // every definition each time it is called.
        if (emitters == null) {
            emitters = new ParticleEmitter[plistNames.length];
            emitterCount = plistNames.length;
            for (int i = 0; i < emitterCount; i++) {
                emitters[i] = new ParticleEmitter();
            }
        }
    }

    /** Loads all particle emitter definitions from their plist files. */
    public static void loadEmitters() {
        initEmitters();
        for (int i = 0; i < emitterCount; i++) {
            emitters[i].load(Resources.files.resolve(plistNames[i]), blendModes[i]);
        }
    }
}
