/*
 * Routes clicks on ActivityService's buttons, matched by reference, to other screens: the
 * statement screen, tutorial playback through playTutorial with 1 or 2, two device help-image
 * screens and two live video players. A click from any view not listed here does nothing.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.view.View;

import com.game.motionelf.video.ActivityVideoPlayerLive;

class ServiceClickListener implements View.OnClickListener {

	final ActivityService act;

	ServiceClickListener(ActivityService activity) {
		this.act = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == act.serviceButton) {
			Intent intent = new Intent(act, ActivityStatement.class);
			act.startActivity(intent);
		} else if (v == act.tutorialTvButton) {
			act.playTutorial(1);
		} else if (v == act.tutorialPhoneButton) {
			act.playTutorial(2);
		} else if (v == act.extraButton1) {
			Intent intent = new Intent(act, ActivityHelpImageDevices.class);
			// The howtostart extra carries the device code x9 to ActivityHelpImageDevices; the
			// extraButton3 branch sends m3 under the same key.
			intent.putExtra("howtostart", "x9");
			act.startActivity(intent);
		} else if (v == act.extraButton2) {
			Intent intent = new Intent(act, ActivityVideoPlayerLive.class);
			// The player gets its stream location under the path key and its heading under the
			// title key; the extraButton4 branch uses the same two keys.
			intent.putExtra("path", "http://videos.example/x9_help.mp4");
			String title="\u661f\u8fb0\u9ed1\u6b66\u58ebX9\u8bf4\u660e";
			intent.putExtra("title", title);
			act.startActivity(intent);
		}else if (v == act.extraButton3) {
			Intent intent = new Intent(act, ActivityHelpImageDevices.class);
			intent.putExtra("howtostart", "m3");
			act.startActivity(intent);
		} else if (v == act.extraButton4) {
			Intent intent = new Intent(act, ActivityVideoPlayerLive.class);
			intent.putExtra("path", "http://videos.example/m3_help.mp4");
			String title="\u661f\u8fb0M3\u8bf4\u660e";
			intent.putExtra("title", title);
			act.startActivity(intent);
		}
	}

}
