/*
 * On click, moves from ActivityDescHandleM3_1 to ActivityDescHandleM3_2.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.view.View;

class DescM3NextListener implements View.OnClickListener 
{ 
	final ActivityDescHandleM3_1 m3Activity;
	
	DescM3NextListener(ActivityDescHandleM3_1 m3Activity) {  
       this.m3Activity = m3Activity;  
    } 

	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(m3Activity, ActivityDescHandleM3_2.class);
		m3Activity.startActivity(intent);
		
		// Finishing after the start takes the first page off the back stack, so back from the
		// second page does not return to it.
		m3Activity.finish();
	}
}
