package com.tormeren.app.util;

/**
 * Process-wide flags of the game manager screens.
 */
public class AppGlobals {
	/**
	 * Static, so it lasts as long as the process and starts false in each new one.
	 */
	public static boolean gameManagerOpened = false;
}
