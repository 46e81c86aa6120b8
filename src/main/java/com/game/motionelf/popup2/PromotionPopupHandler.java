package com.game.motionelf.popup2;

import android.os.Handler;
import android.os.Message;

/**
 * Answers message code 100, posted by PopupDismissListener when a window closes, by calling the
 * promotion popup's sendHideMessage. Every other code is ignored.
 */
class PromotionPopupHandler extends Handler {
	final PromotionPopup popup;

	PromotionPopupHandler(PromotionPopup promotionPopup) {
		super();
		popup = promotionPopup;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			default:
				return;

			case 100: 
				popup.sendHideMessage();
				break;
		}
	}
}
