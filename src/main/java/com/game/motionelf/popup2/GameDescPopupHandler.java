/*
 * Answers message code 100, posted by PopupDismissListener when the description window closes, by
 * calling sendHideMessage. Every other code is ignored.
 */
package com.game.motionelf.popup2;

import android.os.Handler;
import android.os.Message;

class GameDescPopupHandler extends Handler {
	final GameDescPopup popup;

	GameDescPopupHandler(GameDescPopup gameDescPopup) {
		super();
		popup = gameDescPopup;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;

		case 100:
			popup.sendHideMessage();
			break;
		}
	}
}
