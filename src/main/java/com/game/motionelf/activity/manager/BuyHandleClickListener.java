/*
 * Handles clicks on ActivityBuyHandle's two buttons. Each click plays the click animation, then
 * starts ActivityVideoPlayerLive with the path and title of the button pressed.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.view.View;

import com.common.util.AnimUtil;
import com.game.motionelf.video.ActivityVideoPlayerLive;

class BuyHandleClickListener implements View.OnClickListener 
{ 
	final ActivityBuyHandle buyHandle;
	
	BuyHandleClickListener(ActivityBuyHandle buyHandle) {  
       this.buyHandle = buyHandle;  
    } 

	@Override
	public void onClick(View v) 
	{
		AnimUtil.playClickAnim(v, true);
		
		// Buttons are matched by reference against the activity's fields, so any other view gets
		// only the animation.
		if(v == buyHandle.buyButton1)
		{
			Intent intent = new Intent(buyHandle, ActivityVideoPlayerLive.class);
    		intent.putExtra("path", "http://videos.example/x9_show.mp4");
    		intent.putExtra("title", "星途黑武士X9购买");
    		buyHandle.startActivity(intent);
		} else if(v == buyHandle.buyButton2) {
			Intent intent = new Intent(buyHandle, ActivityVideoPlayerLive.class);
    		intent.putExtra("path", "http://videos.example/m3_show.mp4");
    		intent.putExtra("title", "星途M3购买");
    		buyHandle.startActivity(intent);
		}
	}
}
