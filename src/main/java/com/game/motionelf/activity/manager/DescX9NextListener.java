/*
 * On click, moves from ActivityDescHandleX9_1 to ActivityDescHandleX9_2.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.view.View;

class DescX9NextListener implements View.OnClickListener 
{ 
	final ActivityDescHandleX9_1 x9Activity;
	
	DescX9NextListener(ActivityDescHandleX9_1 x9Activity) {  
       this.x9Activity = x9Activity;  
    } 

	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(x9Activity, ActivityDescHandleX9_2.class);
		x9Activity.startActivity(intent);
		
		// Finishing after the start takes the first page off the back stack, so back from the
		// second page does not return to it.
		x9Activity.finish();
	}
}
