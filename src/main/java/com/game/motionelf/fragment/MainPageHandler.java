/*
 * Routes main page messages by what: 1 stores a relay handler, 22 records the focused view, 200
 * refocuses the current tab, and 10 is relayed only when a relay handler is set.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainPageHandler extends Handler {
		MainPageHandler(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // '\001'
				host.setBackHandler((Handler) msg.obj);
				break;
			case 22: // '\026'
				host.setFocusedView((View) msg.obj);
				break;
			case 200: // '\310'
				host.focusCurrentTab();
				break;
			case 10:
				if (host.backHandler != null) {
					// A new Message is built because the incoming one is still in use during
					// dispatch and cannot be sent again.
					Message m = new Message();
					m.what = msg.what;
					m.obj = msg.obj;
					host.backHandler.sendMessage(m);
				}
				break;
			default:
				break;
			}
		}

		final FragmentMainPage host;
	}
