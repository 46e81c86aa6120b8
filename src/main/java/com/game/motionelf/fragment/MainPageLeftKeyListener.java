/*
 * Consumes left d-pad presses on a main page view so focus cannot move left from it; all other
 * keys and releases are left unhandled.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class MainPageLeftKeyListener implements View.OnKeyListener {
		MainPageLeftKeyListener(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				return true;
			} else {
				return false;
			}
		}

		final FragmentMainPage host;
	}
