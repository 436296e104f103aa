/*
 * A static value written by the engine and read by game code; in the test, a 20 ms frame reads
 * 0.02.
 */
package com.dalretec.gbd.utils;

/** Seconds since the previous frame, set by the engine before each render. */
public class Stage {
	private static float deltaTime;

	public static float getDeltaTime() {
		return deltaTime;
	}

	public static void setDeltaTime(float delta) {
		deltaTime = delta;
	}
}
