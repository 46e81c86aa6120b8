/*
 * Clears the games grid's selection if the grid exists, then gives the tab view focus with the
 * focus animation.
 */
package com.game.motionelf.fragment;

import com.common.util.AnimUtil;

class ResetSelectionRunnable implements Runnable {
		ResetSelectionRunnable(MyGamesFragment myGamesFragment) {
			host = myGamesFragment;
		}

		public void run() {
			if (host.gridView != null) {
				host.gridView.setSelection(-1);
			}
			AnimUtil.focus(host.focusView);
		}

		final MyGamesFragment host;
	}
