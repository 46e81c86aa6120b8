/*
 * On any message, whatever its code, reads configFile back into the owner's widgets, then hides
 * the stick widgets whose placement buttons ended up unplaced; nothing happens when configFile is
 * null.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;
import android.view.View;

//设置按钮的可见事件管理，初始化的时候读取配置文件
class VisibilityHandler extends Handler {
	//当前的配置类
	final X9ConfigPanel owner;

	VisibilityHandler(X9ConfigPanel panel) {
		this.owner = panel;
	}

	public void handleMessage(Message message) {
		if (this.owner.configFile != null) {
			this.owner.readConfig(this.owner.configFile);
			if(!this.owner.leftJoyButton.placed)
			{
			   this.owner.leftJoystick.view.setVisibility(View.INVISIBLE);
			}
			if(!this.owner.rightJoyButton.placed)
			{
			   this.owner.fpsButton.view.setVisibility(View.INVISIBLE);
			   this.owner.rightJoystick.view.setVisibility(View.INVISIBLE);
			}
			// The mouse widget is hidden on every pass, whatever the file contained.
			this.owner.mouseButton.view.setVisibility(View.INVISIBLE);
		}
	}
}
