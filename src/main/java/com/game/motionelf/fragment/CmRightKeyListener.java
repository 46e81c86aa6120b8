/*
 * On a right d-pad press at the games fragment's collection button, queues a runnable that
 * restores the grid's last remembered selection.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.app.config.GlobalConfig;

class CmRightKeyListener implements View.OnKeyListener {
		CmRightKeyListener(MyGamesFragment myGamesFragment) {
			host = myGamesFragment;
		}

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
				// -1 means the grid's left-edge handling has saved no position, so there is
				// nothing to restore.
				if (host.lastSelectedPosition != -1) {
		            if (GlobalConfig.floatingEnabled) {
		            	Log.e("iv_gamemy_cm", ""+host.lastSelectedPosition);
		            }
					// Posted at the front of the queue so the reselect runs before other pending
					// work on this handler.
					host.delayHandler.postAtFrontOfQueue(new ReselectRunnable(this));
				}
				// Returning false leaves the press to default focus handling.
				return false;
			} else {
				return false;
			}
		}

		final MyGamesFragment host;
	}
