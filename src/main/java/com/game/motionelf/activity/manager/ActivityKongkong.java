/*
 * Shows a single full-screen layout whose root view gets focus setup and a KongkongClickListener,
 * then reports the page start to LocalGameManager. DeviceClickListener opens this screen for the
 * card with index 1.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;

import com.common.util.AnimUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.manager.LocalGameManager;

public class ActivityKongkong extends ActivityBase 
{

	View rootView = null;
	
	private View.OnClickListener clickListener = new KongkongClickListener(this);
	
	private void initViews()
	{
		rootView = this.findViewById(R.id.layout_root);
		AnimUtil.setupFocus(rootView);
		rootView.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m_mobile_main);
		initViews();
		
		LocalGameManager.getInstance().onPageStart("手机手柄", new String[0]);
	}
	
}
