/*
 * Confirm action for the install prompt: sends step 3 to the activity's process-thread handler,
 * which is the same step UpdateCallback sends.
 */
package com.tormeren.drivermanage;

import com.tormeren.common.baseactivity.DialogCallback;

class InstallCallback implements DialogCallback{
	final StatusHandler statusHandler;
	InstallCallback(StatusHandler statusHandler){
		this.statusHandler = statusHandler;
	}
	@Override
	public void onConfirm() {
		statusHandler.activity.processHandler.sendEmptyMessage(3);
	}

	
}
