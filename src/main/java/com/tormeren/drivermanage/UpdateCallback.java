/*
 * Confirm action for the update prompt: sends process step 3 to the activity's processHandler,
 * which is the same step InstallCallback sends.
 */
package com.tormeren.drivermanage;

import com.tormeren.common.baseactivity.DialogCallback;

class UpdateCallback implements DialogCallback{
	final StatusHandler statusHandler;
	UpdateCallback(StatusHandler statusHandler){
		this.statusHandler = statusHandler;
	}
	@Override
	public void onConfirm() {
		statusHandler.activity.processHandler.sendEmptyMessage(3);
	}
	
}
