package com.game.motionelf.activity.manager;

import com.game.motionelf.R;

/**
 * Second page of the M3 controller description; a click closes it.
 */
public class ActivityDescHandleM3_2 extends ActivityDescHandle 
{

	public ActivityDescHandleM3_2()
	{
		super(R.drawable.m_desc_handle_m3_2);
		// Set here, before onCreate, so that initViews can attach it to the root view.
		clickListener = new DescM3CloseListener(this);
	}
	
}
