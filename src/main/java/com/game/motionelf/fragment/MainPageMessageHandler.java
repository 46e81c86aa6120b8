/*
 * Handles what 0 messages whose obj names a main page button. Each name becomes an action on the
 * main activity: a search message, a fragment switch, the driver detect screen, a menu action, or
 * refocusing the current tab. Names that match none of these do nothing.
 */
package com.game.motionelf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tormeren.help.AcitivityDriverDetect;
import com.game.motionelf.activity.ActivityMotionelf;

class MainPageMessageHandler extends Handler {
		MainPageMessageHandler(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void handleMessage(Message msg) {
			// The cast runs before the what check, so every message sent here must carry a String
			// or null obj.
			String key = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (key.equals("mBtnSearch")) {
					ActivityMotionelf.getInstance().mainHandler.sendEmptyMessage(6);
				} else if (key.equals("mBtnDownloadManager")) {
					// Asks the main activity's handler, with what 1, to show fragment 2 with the
					// menu hidden.
					Bundle bundle = new Bundle();
					bundle.putInt("fragment", 2);
					bundle.putBoolean("showmenu", false);
					Message m = new Message();
					m.what = 1;
					m.obj = bundle;

					ActivityMotionelf.getInstance().mainHandler.sendMessage(m);
				} else if (key.equals("mBtnAccountManager")) {
					Intent intent = new Intent(ActivityMotionelf.getInstance(),
							AcitivityDriverDetect.class);
					host.startActivity(intent);
				} else if (key.equals("mBtnAcceleration")) {
					ActivityMotionelf.getInstance().onMenuAction(9);
				} else if (key.equals("mBtnTormeren")) {
					ActivityMotionelf.getInstance().onMenuAction(7);
				} else if (key.equals("hide")) {
					host.focusCurrentTab();
				}
				break;
			}
		}

		final FragmentMainPage host;
	}
