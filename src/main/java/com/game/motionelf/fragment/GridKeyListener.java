/*
 * Keeps d-pad focus inside the five-column games grid. A right press is swallowed at a row's last
 * column and at the final item, and a left press at a row's first column saves the position and
 * moves focus to the collection button.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class GridKeyListener implements View.OnKeyListener {

	GridKeyListener(MyGamesFragment myGamesFragment) {
		host = myGamesFragment;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			// Position p is in the last column when (p + 1) % 5 == 0, for example p = 4 or p = 9.
			if (((host.gridView.getSelectedItemPosition() + 1) % 5 == 0)
					&& (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
				handled = true;
			} else if (host.gridView.getSelectedItemPosition() % 5 == 0
					&& keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				// Saved so the collection button's right key can reselect this cell.
				host.lastSelectedPosition = host.gridView
						.getSelectedItemPosition();

				host.myButton.requestFocus();
				handled = true;
			}

			if ((!handled && host.gridView.getSelectedItemPosition() == host.gridView
					.getCount() - 1) && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				handled = true;
			}

		default:
			break;
		}

		return handled;
	}

	final MyGamesFragment host;
}
