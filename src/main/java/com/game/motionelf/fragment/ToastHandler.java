/*
 * Shows each message's obj as a short toast on the main activity. The obj must be a String or
 * null, and what is never checked.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.game.motionelf.activity.ActivityMotionelf;

class ToastHandler extends Handler {
		ToastHandler(MainManagerFragment mainManagerFragment) {
			host = mainManagerFragment;
		}

		public void handleMessage(Message msg) {
			String title = (String) msg.obj;
			Toast.makeText(ActivityMotionelf.getInstance(), title,
					Toast.LENGTH_SHORT).show();
		}

		final MainManagerFragment host;
	}
