/*
 * Turns message code 100, which PopupDismissListener posts when a popup window closes, into the
 * channel popup's sendHideMessage.
 */
package com.game.motionelf.popup2;

import android.os.Handler;
import android.os.Message;

class ChannelPopupHandler extends Handler {
	final ChannelPopup popup;

	ChannelPopupHandler(ChannelPopup p) {
		popup = p;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 100: 
			popup.sendHideMessage();
			break;
		}
	}
}
