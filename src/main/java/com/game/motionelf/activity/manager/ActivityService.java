/*
 * Shows the service screen, where seven TVButtons from the layout share one ServiceClickListener.
 * playTutorial starts ActivityVideoPlayerLive for the two tutorial videos, with a path and a title
 * extra chosen by mode. Only serviceButton gets AnimUtil's focus setup.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.tormeren.common.TVButton;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.video.ActivityVideoPlayerLive;

public class ActivityService extends ActivityBase 
{
	private ImageView backgroundImage;
	
	/**
	 * Package-private, so the listener and other classes in this package can reach the buttons.
	 */
	TVButton serviceButton = null;
	TVButton tutorialTvButton = null;
	TVButton tutorialPhoneButton = null;
	
	TVButton extraButton1 = null;
	TVButton extraButton2 = null;
	TVButton extraButton3 = null;
	TVButton extraButton4 = null;
	
	private View.OnClickListener clickListener = new ServiceClickListener(this);
	
	private void initViews()
	{
		backgroundImage = (ImageView) findViewById(R.id.iv_gc_bg);
		backgroundImage.setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadBitmap(this, R.drawable.m_server_bg)));
		
		serviceButton = (TVButton) findViewById(R.id.service_button);
		tutorialTvButton = (TVButton) findViewById(R.id.tutorial_button_tv);
		tutorialPhoneButton = (TVButton) findViewById(R.id.tutorial_button_phone);
		
		extraButton1 = (TVButton) findViewById(R.id.TVButton01);
		extraButton2 = (TVButton) findViewById(R.id.TVButton02);
		extraButton3 = (TVButton) findViewById(R.id.TVButton03);
		extraButton4 = (TVButton) findViewById(R.id.TVButton04);
		
		
		AnimUtil.setupFocus(serviceButton);
		
		
		serviceButton.setOnClickListener(clickListener);	
		tutorialTvButton.setOnClickListener(clickListener);
		tutorialPhoneButton.setOnClickListener(clickListener);

		extraButton1.setOnClickListener(clickListener);
		extraButton2.setOnClickListener(clickListener);
		extraButton3.setOnClickListener(clickListener);
		extraButton4.setOnClickListener(clickListener);
		
	}
	
	/**
	 * Mode 1 selects the TV tutorial and mode 2 the phone tutorial. Any other value still starts
	 * the player, but with no path or title extras.
	 */
	public void playTutorial(int mode)
	{
		Intent intent = new Intent(this, ActivityVideoPlayerLive.class);
		if(mode == 1)
		{
			intent.putExtra("path", "http://videos.example/gamehall_box_help.mp4");
			intent.putExtra("title", "电视教程");
		} else if(mode == 2)
		{
			intent.putExtra("path", "http://videos.example/gamehall_phone_help.mp4");
			intent.putExtra("title", "手机教程");
		}
		
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m_server_main);
		initViews();
		
		// Reports this page to LocalGameManager under a fixed page name with no extra arguments.
		LocalGameManager.getInstance().onPageStart("星途服务", new String[0]);
	}
	
}
