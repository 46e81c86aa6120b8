package com.game.motionelf.popup2;

import android.os.Handler;

/**
 * Key message handler of the game-manager gallery; nothing sends to it.
 */
class PopupGameHandler extends Handler {
	/**
	 * No handleMessage override, so any message sent here would be ignored.
	 */
	final PopupGameController controller;

	PopupGameHandler(PopupGameController pc) {
		controller = pc;
	}
}
