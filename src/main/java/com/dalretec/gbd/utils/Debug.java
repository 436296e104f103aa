/*
 * Sends messages to Android's Log.d under the tag "gbd" while a static flag, on by default, allows
 * it.
 */
package com.dalretec.gbd.utils;

import android.util.Log;

/** The engine's debug output, on or off. */
public class Debug {
	private static boolean enabled = true;

	public static void setEnabled(boolean flag) {
		enabled = flag;
	}

	public static void log(String message) {
		if (enabled) {
			Log.d("gbd", message);
		}
	}
}
