package com.game.motionelf.popup2;

import android.os.Handler;

/**
 * Key message handler of the category gallery; nothing sends to it.
 */
class GameLoaderHandler extends Handler {
	/**
	 * No handleMessage override, so any message sent here would be ignored.
	 */
	final GameDataLoader loader;

	GameLoaderHandler(GameDataLoader gl) {
		loader = gl;
	}
}
