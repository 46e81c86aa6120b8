/*
 * Closes the ActivityDescHandleM3_2 screen it was built with whenever the view it is attached to
 * is clicked.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class DescM3CloseListener implements View.OnClickListener 
{ 
	final ActivityDescHandleM3_2 m3DescActivity;
	
	DescM3CloseListener(ActivityDescHandleM3_2 m3DescActivity) {  
       this.m3DescActivity = m3DescActivity;  
    } 

	@Override
	public void onClick(View v) 
	{
		m3DescActivity.finish();
	}
}
