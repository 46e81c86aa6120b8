/*
 * Shows one static image screen that extends Activity directly, not ActivityBase. The image is
 * picked from ControllerState.x9State, and the screen closes on the first key press.
 */
package com.game.motionelf.activity.manager;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.app.config.ControllerState;
import com.common.util.BitmapLoader;
import com.game.motionelf.R;
import com.game.motionelf.manager.LocalGameManager;

public class ActivityTools extends Activity  
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m_tools_manager);

		ImageView iView = (ImageView)findViewById(R.id.iv_bg);
		
		// x9State must equal exactly 1 to show the connected image; any other value shows the
		// unconnected one.
		if(ControllerState.x9State == 1)
		{
			iView.setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadBitmap(this, R.drawable.m_tools_manager)));
		} else {
			iView.setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadBitmap(this, R.drawable.m_tools_manager_x9unconnect)));
		}
		

		LocalGameManager.getInstance().onPageStart("私人订制", new String[0]);
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Every key finishes the screen, and the event still goes to the base class afterwards.
		finish();
		
		return super.onKeyDown(keyCode, event);
    }
	
}
