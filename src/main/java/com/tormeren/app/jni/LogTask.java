/*
 * Runnable that, when run, writes its stored tag and message to the Android log at error level.
 */
package com.tormeren.app.jni;

import android.util.Log;

class LogTask implements Runnable {

	private final String tag;
	private final String message;

	LogTask(String tag, String message) {
		this.tag = tag;
		this.message = message;
	}

	@Override
	public void run() {
		Log.e(tag, message);
	}

}
