package com.game.motionelf.activity.manager;

import com.game.motionelf.R;

/**
 * First page of the X9 controller description; a click opens the second page.
 */
public class ActivityDescHandleX9_1 extends ActivityDescHandle 
{

	public ActivityDescHandleX9_1()
	{
		super(R.drawable.m_desc_handle_x9_1);
		// Set here, before onCreate, so that initViews can attach it to the root view.
		clickListener = new DescX9NextListener(this);
	}
	
}
