package com.game.motionelf.activity.manager;

import com.game.motionelf.R;

/**
 * First page of the M3 controller description; a click opens the second page.
 */
public class ActivityDescHandleM3_1 extends ActivityDescHandle 
{

	public ActivityDescHandleM3_1()
	{
		super(R.drawable.m_desc_handle_m3_1);
		// Set here, before onCreate, so that initViews can attach it to the root view.
		clickListener = new DescM3NextListener(this);
	}
	
}
