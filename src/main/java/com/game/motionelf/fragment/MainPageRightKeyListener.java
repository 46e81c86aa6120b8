/*
 * Consumes right d-pad presses on a main page view so focus cannot move right from it; other keys
 * and releases pass on to default handling.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class MainPageRightKeyListener implements View.OnKeyListener {
		MainPageRightKeyListener(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				return true;
			} else {
				return false;
			}
		}

		final FragmentMainPage host;
	}
