/*
 * Clears the games grid's selection when the grid loses focus, so no cell stays highlighted while
 * focus is elsewhere.
 */
package com.game.motionelf.fragment;

import android.view.View;

class GridFocusListener implements View.OnFocusChangeListener {
		GridFocusListener(MyGamesFragment myGamesFragment) {
			host = myGamesFragment;
		}

		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				host.gridView.setSelection(-1);
			}
		}

		final MyGamesFragment host;

	}
