/*
 * Redraws the main page header when a what 0 message arrives, such as the one PollTimerTask sends;
 * other codes are ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class MainPageRefreshHandler extends Handler {
		MainPageRefreshHandler(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;

			case 0: // '\0'
				host.updateHeader();
				break;
			}
		}

		final FragmentMainPage host;

	}
