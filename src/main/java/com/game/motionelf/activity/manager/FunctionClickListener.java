/*
 * Dispatches clicks on ActivityFunction's rows by the id of the SettingOption held in the row's
 * SettingViewHolder tag.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.SettingViewHolder;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.SettingOption;

class FunctionClickListener implements View.OnClickListener 
{ 
	final ActivityFunction functionActivity;
	
    FunctionClickListener(ActivityFunction functionActivity) {  
		this.functionActivity = functionActivity;
    } 

	@Override
	public void onClick(View v) 
	{
		AnimUtil.playClickAnim(v, true);
		
		SettingViewHolder holder = (SettingViewHolder)((TVItemContainer)v).getTag();
    	SettingOption setting = holder.getModel();
    	// Ids 1 and 4 run actions without toggling. Every other id, which in ActivityFunction is
    	// only id 2, is treated as an on/off setting and saved.
    	if(setting.getId() == 1)
    	{
    		functionActivity.returnToMain();
    	} else if(setting.getId() == 4) {
    		
    		// 打开系统开发者设置
    		functionActivity.openDevelopmentSettings();
    		
    	} else {
    		holder.toggleState();
    		// Reads the state after the toggle, so the new value is the one saved.
    		LocalGameManager.getInstance().applySettingOption(setting.getId(), setting.getState());
    	}
		
		
	}
}
