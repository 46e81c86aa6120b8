/*
 * Handles status messages for the games fragment. For a "get_local_games" status with what 10
 * while the fragment is visible, index 0 refreshes the list and any other index reports failure.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.StatusInfo;

class LocalGamesHandler extends Handler {
		LocalGamesHandler(MyGamesFragment myGamesFragment) {
			host = myGamesFragment;
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				// Messages with other payloads or names are ignored.
				if (msg.obj instanceof StatusInfo) {
					StatusInfo info = (StatusInfo) msg.obj;
					if ("get_local_games".equals(info.getName())) {
						if (host.isVisible()) {
							if (info.getIndex() == 0) {
								host.showLoadingDelayed();
							} else {
								host.onLoadFailed();
							}
						}
					}
				}
				break;
			}
		}

		final MyGamesFragment host;
	}
