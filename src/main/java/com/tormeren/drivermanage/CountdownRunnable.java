/*
 * Each run decrements the activity's countdown, sends the new value to countdownHandler and
 * reposts itself after 1000 ms. Starting from 9 it shows 8 down to 0, then stops.
 */
package com.tormeren.drivermanage;

class CountdownRunnable implements Runnable{
	final MainActivity activity;
	CountdownRunnable(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		if(activity.countdown > 0){
			activity.countdown = activity.countdown - 1;
			activity.countdownHandler.sendEmptyMessage(activity.countdown);
			activity.uiHandler.postDelayed(this, 1000);
		}
	}
}
