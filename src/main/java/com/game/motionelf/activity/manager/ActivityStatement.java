/*
 * Shows a single statement page over the main background. Its root view gets focus setup and a
 * StatementClickListener. Unlike most screens in this package, it reports no page start to
 * LocalGameManager.
 */
package com.game.motionelf.activity.manager;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityStatement extends ActivityBase 
{
	private ImageView backgroundImage;

	View rootView = null;
	
	private View.OnClickListener clickListener = new StatementClickListener(this);
	
	private void initViews()
	{
		backgroundImage = (ImageView) findViewById(R.id.iv_gc_bg);
		backgroundImage.setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadBitmap(this, R.drawable.main_bg)));
		
		// The root view is the one registered for clicks, so presses on the page go to
		// StatementClickListener.
		rootView = this.findViewById(R.id.layout_root);
		AnimUtil.setupFocus(rootView);
		rootView.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m_server_c);
		initViews();
		
	}
	
}
