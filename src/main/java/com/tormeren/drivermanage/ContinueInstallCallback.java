/*
 * Confirm action for the pre-install warning: posts state 12 to the activity's StatusHandler,
 * which shows the installing screen and hands step 1 to the process thread.
 */
package com.tormeren.drivermanage;

import com.tormeren.common.baseactivity.DialogCallback;

class ContinueInstallCallback implements DialogCallback{
	final StatusHandler statusHandler;
	ContinueInstallCallback(StatusHandler statusHandler){
		this.statusHandler = statusHandler;
	}
	@Override
	public void onConfirm() {
		statusHandler.activity.statusHandler.sendEmptyMessage(12);
	}	
}
