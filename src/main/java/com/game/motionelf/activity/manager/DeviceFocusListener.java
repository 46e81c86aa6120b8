/*
 * Passes each focus change on an ActivityDevice container to the PanelHolder in its tag:
 * applyVisibility(true) when the container gains focus and applyVisibility(false) when it loses
 * it.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.PanelHolder;

class DeviceFocusListener implements View.OnFocusChangeListener 
{ 
	final ActivityDevice deviceActivity;
	
	DeviceFocusListener(ActivityDevice deviceActivity) {  
       this.deviceActivity = deviceActivity;  
    } 
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		PanelHolder holder = (PanelHolder)((TVItemContainer)v).getTag();
    	
    	if(hasFocus)
    	{
    		holder.applyVisibility(true);
    	} else {
    		holder.applyVisibility(false);
    	}
	}
}
