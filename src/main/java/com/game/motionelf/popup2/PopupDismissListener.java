/*
 * Dismiss callback for PopupHelper's window. It posts code 100 with "close" to the handler passed
 * to setup, and sends nothing when that handler is null.
 */
package com.game.motionelf.popup2;

import android.os.Message;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PopupHelper helper;

	PopupDismissListener(PopupHelper pop) {
		helper = pop;
	}

	@Override
	public void onDismiss() {
		if (helper.handler != null) {
			Message message = new Message();
			message.what = 100;
			message.obj = "close";
			helper.handler.sendMessage(message);
		}
	}
}
