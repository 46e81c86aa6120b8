/*
 * Drives the owner's hint text: message 0 tells the user to drag this widget to the game's view
 * centre, 2 clears it, and others are ignored.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class ViewCenterHintHandler extends Handler {
	//当前的配置类
	final X9ConfigPanel owner;

	ViewCenterHintHandler(X9ConfigPanel panel) {
		this.owner = panel;
	}

	public void handleMessage(Message message) {
		if (message.what == 0) {
			this.owner.hintText.setText("把这个组件拖到游戏的视角中心位置，即可控制射击类游戏的视角");
		} else if (message.what == 2) {
			this.owner.hintText.setText("");
		}	
	}
}
