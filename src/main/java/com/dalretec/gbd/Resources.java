/*
 * Static slots shared by the whole engine; GameActivity.initialize fills every one, so code
 * reading them earlier gets null.
 */
package com.dalretec.gbd;

import android.content.Context;

import com.dalretec.gbd.b.SoundManager;
import com.dalretec.gbd.graphics.g2d.SpriteAtlas;
import com.dalretec.gbd.graphics.particles.ParticleSystem;

/** The engine's parts, set up by GameActivity.initialize. */
public class Resources {
	public static Context context;
	public static FileResolver files;
	public static SpriteAtlas renderer;
	public static SoundManager audio;
	public static ParticleSystem particles;
	/**
	 * GameActivity reads its size each frame as the size the renderer draws at.
	 */
	public static Viewport viewport;
}
