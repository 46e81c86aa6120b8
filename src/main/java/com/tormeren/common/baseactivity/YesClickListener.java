/*
 * Click listener for the Yes button; it forwards to the activity's current dialogCallback, which
 * setButtons must have set beforehand.
 */
package com.tormeren.common.baseactivity;

import android.view.View;

class YesClickListener implements View.OnClickListener{
	final HalfDialog0BaseActivity activity;
	
	YesClickListener(HalfDialog0BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.dialogCallback.onConfirm();
	}
	
}
