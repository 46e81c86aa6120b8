package com.game.motionelf.popup2;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the category gallery: Back goes to the owner as what 2; Down, once the selection has
 * settled, hides the selector so the page below takes focus.
 */
class GameGalleryKeyListener implements View.OnKeyListener {
	final GameDataLoader loader;

	GameGalleryKeyListener(GameDataLoader gl) {
		loader = gl;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down is handled; the matching key-up returns false and passes on.
		if (event.getAction() != KeyEvent.ACTION_DOWN)
			return false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			loader.messageHandler.sendEmptyMessage(2);
			return true;
		}
		// Down is consumed even while the selection is still moving, so focus cannot leave the
		// gallery early.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (loader.enabled)
				loader.hideSelector();
			return true;
		}
		return false;
	}
}
