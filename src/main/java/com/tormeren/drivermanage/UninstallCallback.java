/*
 * Confirm action for the uninstall prompt: posts state 22 to the activity's StatusHandler, which
 * shows the uninstalling screen and hands step 2 to the process thread.
 */
package com.tormeren.drivermanage;

import com.tormeren.common.baseactivity.DialogCallback;

class UninstallCallback implements DialogCallback{
	final StatusHandler statusHandler;
	UninstallCallback(StatusHandler statusHandler){
		this.statusHandler = statusHandler;
	}
	@Override
	public void onConfirm() {
		statusHandler.activity.statusHandler.sendEmptyMessage(22);
	}
	
}
