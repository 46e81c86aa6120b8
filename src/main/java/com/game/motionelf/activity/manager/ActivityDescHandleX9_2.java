package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * Second page of the X9 controller description; a click closes it.
 */
public class ActivityDescHandleX9_2 extends ActivityBase 
{

	View rootView = null;
	
	private View.OnClickListener clickListener = new DescX9CloseListener(this);
	
	private void initViews()
	{
		ImageView imageView = (ImageView) this.findViewById(R.id.iv_bg);
		imageView.setImageBitmap(BitmapLoader.loadBitmap(this, R.drawable.m_desc_handle_x9_2));
		rootView = this.findViewById(R.id.layout_root);
		AnimUtil.setupFocus(rootView);
		rootView.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m_help_image);
		initViews();
	}
	
}
