/*
 * Turns what 0 messages that name a tab into fragment-switch requests on the main activity's
 * handler. Each name maps to a fragment index, which is sent in a Bundle under "fragment" with
 * what 1. The name "hide" refocuses the current tab instead.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.game.motionelf.activity.ActivityMotionelf;

class MainPageTabHandler extends Handler {
		MainPageTabHandler(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void handleMessage(Message msg) {
			// The cast runs before the switch, so every message here needs a String or null obj.
			String key = (String) msg.obj;
			switch (msg.what) {

			case 0: // '\0'
				// The mapping is "cm" 0, "im" 1, "dding" 2, "um" 3 and "dl" 4; for example, "um"
				// sends a Bundle with fragment = 3. Unknown names send nothing.
				if (key.equals("dding")) {
					Bundle bundle = new Bundle();
					bundle.putInt("fragment", 2);
					Message m = new Message();
					m.what = 1;
					m.obj = bundle;

					ActivityMotionelf.getInstance().mainHandler.sendMessage(m);
				} else if (key.equals("im")) {
					Bundle bundle = new Bundle();
					bundle.putInt("fragment", 1);
					Message m = new Message();
					m.what = 1;
					m.obj = bundle;

					ActivityMotionelf.getInstance().mainHandler.sendMessage(m);
				} else if (key.equals("um")) {
					Bundle bundle = new Bundle();
					bundle.putInt("fragment", 3);
					Message m = new Message();
					m.what = 1;
					m.obj = bundle;

					ActivityMotionelf.getInstance().mainHandler.sendMessage(m);
				} else if (key.equals("cm")) {
					Bundle bundle = new Bundle();
					bundle.putInt("fragment", 0);
					Message m = new Message();
					m.what = 1;
					m.obj = bundle;

					ActivityMotionelf.getInstance().mainHandler.sendMessage(m);
				} else if (key.equals("dl")) {
					Bundle bundle = new Bundle();
					bundle.putInt("fragment", 4);
					Message m = new Message();
					m.what = 1;
					m.obj = bundle;

					ActivityMotionelf.getInstance().mainHandler.sendMessage(m);
				} else if (key.equals("hide")) {
					host.focusCurrentTab();
				}

			// Case 0 falls through to here, and this case only breaks, so the fall-through adds no
			// effect.
			default:
				break;

			}
		}

		final FragmentMainPage host;
	}
