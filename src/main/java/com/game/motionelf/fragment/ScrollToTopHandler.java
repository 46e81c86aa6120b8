/*
 * Handler that selects the games grid's first cell on any message, whatever its what; the grid
 * must already exist.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class ScrollToTopHandler extends Handler {
		ScrollToTopHandler(MyGamesFragment myGamesFragment) {
			host = myGamesFragment;
		}

		public void handleMessage(Message msg) {
			host.gridView.setSelection(0);
		}

		final MyGamesFragment host;
	}
