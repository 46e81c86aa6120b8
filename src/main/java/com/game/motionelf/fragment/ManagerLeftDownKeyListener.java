/*
 * Consumes left and down d-pad presses on a manager menu view, so focus cannot leave in either
 * direction. Right, up, other keys and releases pass through.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class ManagerLeftDownKeyListener implements View.OnKeyListener {

		ManagerLeftDownKeyListener(MainManagerFragment mainManagerFragment) {
			host = mainManagerFragment;
		}

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
				return true;
			} else {
				return false;
			}
		}

		final MainManagerFragment host;

	}
