/*
 * Shows a screen with two buttons. Both buttons send their clicks to one BuyHandleClickListener,
 * which opens a video for the button pressed. onCreate sets the layout, keeps the screen on,
 * passes the display metrics to ScreenMetrics, wires the views and reports the page start to
 * LocalGameManager.
 */
package com.game.motionelf.activity.manager;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.tormeren.common.ScreenMetrics;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.manager.LocalGameManager;

public class ActivityBuyHandle extends ActivityBase 
{
	
	private ImageView backgroundImage = null;
	
	/**
	 * Package-private so BuyHandleClickListener can compare the clicked view against these fields
	 * by reference.
	 */
	Button buyButton1 = null;
	Button buyButton2 = null;
	
	private View.OnClickListener clickListener = new BuyHandleClickListener(this);
	
	private void initViews()
	{
		backgroundImage = (ImageView) findViewById(R.id.iv_gc_bg);
		backgroundImage.setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadBitmap(this, R.drawable.m_buy_bg)));
		
		buyButton1 = (Button)findViewById(R.id.buy_button1);
		buyButton2 = (Button)findViewById(R.id.buy_button2);
		
		AnimUtil.setupFocus(buyButton1);
		
		buyButton1.setOnClickListener(clickListener);
		buyButton2.setOnClickListener(clickListener);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m_buy_index);
		getWindow().addFlags (android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();  
	    
	    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

	    // ScreenMetrics is initialised before initViews, so view setup that reads it sees this
	    // display's metrics.
	    ScreenMetrics.init(displayMetrics);
	    
		initViews();
		
		LocalGameManager.getInstance().onPageStart("购买手柄", new String[0]);
	}
	
}
