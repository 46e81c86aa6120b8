/*
 * Routes clicks on ActivityDevice's cards by the start value of the Slot bound to the clicked
 * container. That value is the card index set when the slots were built. Each click first plays
 * the click animation. Then it opens a detection screen, the phone-controller screen, a video or
 * the support-list image, or shows a toast.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.tormeren.help.AcitivityDriverDetect;
import com.game.motionelf.R;
import com.game.motionelf.adapter.PanelHolder;
import com.game.motionelf.video.ActivityVideoPlayerLive;

class DeviceClickListener implements View.OnClickListener 
{ 
	final ActivityDevice deviceActivity;
	
    DeviceClickListener(ActivityDevice deviceActivity) {  
       this.deviceActivity = deviceActivity;  
    } 

	@Override
	public void onClick(View v) 
	{
		AnimUtil.playClickAnim(v, true);
		
		// The container's tag must hold a PanelHolder; any other view type or tag throws
		// ClassCastException here.
		PanelHolder panel = (PanelHolder)((TVItemContainer)v).getTag();
		int start = panel.getModel().getStart();
		
		switch(start)
		{
			// 手柄助手
			case 0:
			{
				Toast.makeText(deviceActivity, "手柄助手检测", Toast.LENGTH_SHORT).show();
				
				// Any exception from starting the detection screen is caught and printed, which
				// leaves the user on the device screen.
				try {
					Intent intent = new Intent(deviceActivity, AcitivityDriverDetect.class);
					deviceActivity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			
			case 1:
			{
				// Card 1 opens ActivityKongkong.
				Intent intent = new Intent(deviceActivity, ActivityKongkong.class);
				deviceActivity.startActivity(intent);
			}
			break;

			// x9
			case 2:
			{
				Intent intent = new Intent(deviceActivity, ActivityVideoPlayerLive.class);
        		intent.putExtra("path", "http://videos.example/x9_show.mp4");
        		intent.putExtra("title", "星途黑武士X9购买");
        		deviceActivity.startActivity(intent);
			}
			break;

			// m3
			case 3:
			{
				Intent intent = new Intent(deviceActivity, ActivityVideoPlayerLive.class);
        		intent.putExtra("path", "http://videos.example/m3_show.mp4");
        		intent.putExtra("title", "星途M3购买");
        		deviceActivity.startActivity(intent);
			}
			break;

			// 通用手柄
			case 4:
			{
				Toast.makeText(deviceActivity, "通用手柄", Toast.LENGTH_SHORT).show();
			}
			break;
			
			// 支持列表
			case 5:
			{
				Intent intent = new Intent(deviceActivity, ActivityHelpImage.class);
				// A single-image list makes ActivityHelpImage close on the next key press.
				intent.putExtra("reslist", new int[] {R.drawable.m_device_surpot});
				deviceActivity.startActivity(intent);
			}
			break;
		}
		
		
	}
}
