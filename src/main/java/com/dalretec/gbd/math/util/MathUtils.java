/*
 * A static holder; GameState.random starts out as this same instance.
 */
package com.dalretec.gbd.math.util;

import java.util.Random;

public class MathUtils {
	/** The one random source of the engine and the game. */
	public static final Random random = new Random();
}
