/*
 * Shows a sequence of images whose resource ids arrive in the "reslist" intent extra, starting at
 * index 0. With a positive "period" extra, the screen posts HelpImageFinishTask after that many
 * milliseconds and ignores every key. Otherwise the left and right keys page through the images,
 * and moving right past the last image finishes the screen. A single-image list closes on any key.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityHelpImage extends ActivityBase
{
	/**
	 * Index into resIds of the image on screen; kept between 0 and resIds.length - 1 while an
	 * image is shown.
	 */
	int[] resIds;
	int currentIndex = 0;
	
	View rootView = null;
	ImageView imageView = null;
	/**
	 * Delay in milliseconds. It is 0 when the extra is missing, which turns the timed mode off.
	 */
	int period = 0;
	
	private View.OnClickListener clickListener = new HelpImageClickListener(this);
	
	private void initViews()
	{
		rootView = this.findViewById(R.id.layout_root);
		rootView.setOnClickListener(clickListener);
		AnimUtil.setupFocus(rootView);
		
		imageView = (ImageView)findViewById(R.id.iv_bg);
		
		imageView.setImageBitmap(BitmapLoader.loadBitmap(this, resIds[currentIndex]));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m_help_image);
		
		resIds = getIntent().getIntArrayExtra("reslist");
		
		period = getIntent().getIntExtra("period", 0);
		
		initViews();
		
		if(period > 0)
		{
			// A Handler created in onCreate is bound to the main thread's looper, so the task runs
			// on the UI thread.
			new Handler().postDelayed(new HelpImageFinishTask(this), period);
		}
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(period > 0)
		{
			return true;
		}
		
		// With one image, any key closes the screen and the event is still passed to the base
		// class.
		if(resIds.length == 1)
		{
			finish();
			return super.onKeyDown(keyCode, event);
		} else if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
		{
			return true;
		} else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			currentIndex--;
			if(currentIndex >= resIds.length)
			{
				finish();
			} else if(currentIndex < 0)
			{
				currentIndex = 0;
			} else {
				
				imageView.setImageBitmap(BitmapLoader.loadBitmap(this, resIds[currentIndex]));
			}
			
			return true;
		} else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			currentIndex++;
			// With 3 images, pressing right at index 2 gives 3, which equals the length, so the
			// screen closes.
			if(currentIndex >= resIds.length)
			{
				finish();
			} else {
				imageView.setImageBitmap(BitmapLoader.loadBitmap(this, resIds[currentIndex]));
			}
			
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
    }
}
