/*
 * Closes the description popup through hide when its root layout is clicked.
 */
package com.game.motionelf.popup2;

import android.view.View;

class GameDescClickListener implements android.view.View.OnClickListener {
	final GameDescPopup popup;

	GameDescClickListener(GameDescPopup gameDescPopup) {
		popup = gameDescPopup;
	}

	@Override
	public void onClick(View view) {
		popup.hide();
	}
}
