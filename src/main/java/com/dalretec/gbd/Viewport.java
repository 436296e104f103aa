/*
 * Scales surface pixels to virtual pixels by virtual size over surface size on each axis, so a
 * 480x320 viewport on a 960x640 surface maps x 100 to 50.
 */
package com.dalretec.gbd;

/** The game's virtual screen, stretched over the surface: maps surface pixels to it. */
public class Viewport {
	private final int width, height;
	/**
	 * Volatile because setSurfaceSize runs on the GL thread while conversions may run elsewhere;
	 * equal to the virtual size until then, giving a 1:1 mapping.
	 */
	private volatile int surfaceWidth, surfaceHeight;

	public Viewport(int width, int height) {
		this.width = width;
		this.height = height;
		surfaceWidth = width;
		surfaceHeight = height;
	}

	public void setSurfaceSize(int w, int h) {
		surfaceWidth = w;
		surfaceHeight = h;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float toVirtualX(float x) {
		return x * width / surfaceWidth;
	}

	public float toVirtualY(float y) {
		return y * height / surfaceHeight;
	}
}
