/*
 * Closes the description popup and consumes the event on any key release. Key-down events are
 * passed on unhandled.
 */
package com.game.motionelf.popup2;

import android.view.KeyEvent;
import android.view.View;

class GameDescKeyListener implements android.view.View.OnKeyListener {
	final GameDescPopup popup;

	GameDescKeyListener(GameDescPopup gameDescPopup) {
		popup = gameDescPopup;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			popup.hide();
		} else {
			return false;
		}
		return true;
	}
}
