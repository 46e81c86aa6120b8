/*
 * Drives the owner's hint text: message 0 shows guidance for dragging the mouse icon onto the
 * screen, 2 clears it, and other codes change nothing.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class MouseHintHandler extends Handler {
	//当前的配置类
	final X9ConfigPanel owner;

	MouseHintHandler(X9ConfigPanel panel) {
		this.owner = panel;
	}

	public void handleMessage(Message message) {
		if (message.what == 0) {
			this.owner.hintText.setText("如黑武士X9手柄的飞鼠功能在游戏中无反应，请把这个飞鼠图标，拖到屏幕上 (任意位置，不影响游戏即可)");
		} else if (message.what == 2) {
			this.owner.hintText.setText("");
		}	
	}
}
