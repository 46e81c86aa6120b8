/*
 * Hides the owner panel, then sends message 0 to the FloatingWindow update handler.
 */
package com.android.motionelf;

class HideRunnable implements Runnable {
	//当前的配置类
	final X9ConfigPanel owner;

	HideRunnable(X9ConfigPanel panel) {
		this.owner = panel;
	}

	public void run() {
		this.owner.hide();
		((FloatingWindow) this.owner.context).handlerUpdate.sendEmptyMessage(0);
	}
}
