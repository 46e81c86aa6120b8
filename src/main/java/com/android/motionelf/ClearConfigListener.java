/*
 * On click, deletes the top app's config file, hides the owner panel, sends messages 0 and 1 to
 * the FloatingWindow update and rotate handlers, and posts a notice.
 */
package com.android.motionelf;

import android.view.View;

class ClearConfigListener implements View.OnClickListener {
	//当前的配置类
	final X9ConfigPanel owner;

	ClearConfigListener(X9ConfigPanel panel) {
		this.owner = panel;
	}

	public void onClick(View view) {
		this.owner.deleteConfigFile();
		this.owner.hide();
		((FloatingWindow) this.owner.context).handlerUpdate.sendEmptyMessage(0);
		((FloatingWindow) this.owner.context).handlerRotate.sendEmptyMessage(1);
		FloatingWindow.instance.postPackageName("配置已清空");
	}
}
