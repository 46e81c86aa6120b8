/*
 * Stand-in for the Vitamio library (io.vov.vitamio), which no registry serves. Playback is handed
 * to android's own decoders, so there is nothing to unpack: initialize only records that it ran.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

	private static boolean initialized = false;

	public static boolean isInitialized(Context context) {
		return initialized;
	}

	public static boolean initialize(Context context) {
		initialized = true;
		return true;
	}
}
