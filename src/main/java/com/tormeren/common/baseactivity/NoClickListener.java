/*
 * Click listener for the dialog's No button; it only finishes the owning activity.
 */
package com.tormeren.common.baseactivity;

import android.view.View;

class NoClickListener implements View.OnClickListener{
	final HalfDialog0BaseActivity activity;
	
	NoClickListener(HalfDialog0BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
	
}
