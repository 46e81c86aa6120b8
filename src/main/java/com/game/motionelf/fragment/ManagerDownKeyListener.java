/*
 * Consumes down d-pad presses on a manager menu view so focus cannot move down from it; other keys
 * and releases are left to default handling.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class ManagerDownKeyListener implements View.OnKeyListener {
		ManagerDownKeyListener(MainManagerFragment mainManagerFragment) {
			host = mainManagerFragment;
		}

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				return true;
			} else {
				return false;
			}
		}

		final MainManagerFragment host;

	}
