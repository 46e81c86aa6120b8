/*
 * Subclasses pass a drawable id to the constructor and assign clickListener in their own
 * constructor. onCreate inflates the shared help layout, and initViews then decodes the picture
 * and wires the root view. The listener is read only at that point.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * A page of a controller description: one full-screen picture; a click on it runs the page's
 * listener.
 */
abstract class ActivityDescHandle extends ActivityBase 
{
	private final int imageResId;

	View rootView = null;
	
	View.OnClickListener clickListener = null;
	
	ActivityDescHandle(int imageResId)
	{
		this.imageResId = imageResId;
	}
	
	private void initViews()
	{
		ImageView imageView = (ImageView) this.findViewById(R.id.iv_bg);
		// Decoded as RGB_565 by BitmapLoader, which returns null if the resource can't be read.
		imageView.setImageBitmap(BitmapLoader.loadBitmap(this, imageResId));
		rootView = this.findViewById(R.id.layout_root);
		// The root takes the focus with AnimUtil's brief zoom, so a remote's centre key lands on
		// it.
		AnimUtil.setupFocus(rootView);
		// Setting clickListener after onCreate has no effect, because it is attached only here.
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
