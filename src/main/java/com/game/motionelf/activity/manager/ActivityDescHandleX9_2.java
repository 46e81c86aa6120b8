package com.game.motionelf.activity.manager;

import com.game.motionelf.R;

/**
 * Second page of the X9 controller description; a click closes it.
 */
public class ActivityDescHandleX9_2 extends ActivityDescHandle 
{

	public ActivityDescHandleX9_2()
	{
		super(R.drawable.m_desc_handle_x9_2);
		// Set here, before onCreate, so that initViews can attach it to the root view.
		clickListener = new DescX9CloseListener(this);
	}
	
}
