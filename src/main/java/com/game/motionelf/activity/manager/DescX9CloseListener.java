/*
 * Closes the ActivityDescHandleX9_2 screen it was built with whenever the view it is attached to
 * is clicked.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class DescX9CloseListener implements View.OnClickListener 
{ 
	final ActivityDescHandleX9_2 x9DescActivity;
	
	DescX9CloseListener(ActivityDescHandleX9_2 x9DescActivity) {  
       this.x9DescActivity = x9DescActivity;  
    } 

	@Override
	public void onClick(View v) 
	{
		x9DescActivity.finish();
	}
}
