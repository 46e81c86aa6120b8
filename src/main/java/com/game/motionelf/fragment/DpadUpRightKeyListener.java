/*
 * Blocks down and right d-pad presses on the games fragment's empty-list message, so focus cannot
 * leave it in those directions; other keys and releases pass through.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class DpadUpRightKeyListener implements View.OnKeyListener {
		DpadUpRightKeyListener(MyGamesFragment myGamesFragment) {
			host = myGamesFragment;
		}

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
				// Consuming the press stops the default focus search.
				return true;
			} else {
				return false;
			}
		}

		final MyGamesFragment host;
	}
