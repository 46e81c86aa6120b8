/*
 * Main-thread handler that puts each countdown value, carried in msg.what, on the activity's
 * countdown label.
 */
package com.tormeren.drivermanage;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler{
	final MainActivity activity;
	CountdownHandler(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg){
		activity.setCountdown("", true);
		activity.setCountdown(String.valueOf(msg.what), true);
	}
}
