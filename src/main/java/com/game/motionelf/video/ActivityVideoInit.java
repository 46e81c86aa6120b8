package com.game.motionelf.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Sets up the video decoders behind a progress dialog, then opens the activity named by the
 * "package" and "className" extras and closes.
 */
public class ActivityVideoInit extends Activity {

	ProgressDialog progressDialog;

	/**
	 * Created with the activity, on the main thread, so handleMessage runs there and may touch the
	 * dialog and start activities.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog != null)
				progressDialog.dismiss();
			Intent src = getIntent();
			String packageName = src.getStringExtra("package");
			String className = src.getStringExtra("className");
			if (packageName != null && className != null) {
				Intent intent = new Intent();
				intent.setClassName(packageName, className);
				// Every extra, including package and className, goes on to the started activity.
				intent.putExtras(src);
				startActivity(intent);
			}
			// Closes even when either extra is missing, in which case nothing is started.
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new VideoInitTask(this).execute();
	}
}
