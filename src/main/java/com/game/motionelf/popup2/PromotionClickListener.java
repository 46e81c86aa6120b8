/*
 * Handles clicks on the promotion popup's buttons. It highlights the clicked view, dismisses the
 * popup, and then sends code 0 to the popup's messageHandler with a string naming the button.
 */
package com.game.motionelf.popup2;

import android.os.Message;
import android.view.View;

import com.common.util.AnimUtil;

class PromotionClickListener implements android.view.View.OnClickListener {
	final PromotionPopup popup;

	PromotionClickListener(PromotionPopup promotionPopup) {
		popup = promotionPopup;
	}

	@Override
	public void onClick(View view) {
		AnimUtil.highlight(view, true);
		// The popup is dismissed before any message is sent, whichever view was clicked.
		popup.dismiss();
		// Buttons are matched by view identity against five layout fields. A view that matches
		// none still closes the popup but sends no message.
		if (view == popup.searchLayout) {
			Message message = new Message();
			message.what = 0;
			message.obj = "mBtnSearch";
			popup.messageHandler.sendMessage(message);
		} else
		if (view == popup.downloadLayout) {
			Message message1 = new Message();
			message1.what = 0;
			message1.obj = "mBtnDownloadManager";
			popup.messageHandler.sendMessage(message1);
		} else
		if (view == popup.accountLayout) {
			Message message2 = new Message();
			message2.what = 0;
			message2.obj = "mBtnAccountManager";
			popup.messageHandler.sendMessage(message2);
		} else
		if (view == popup.accelerationLayout) {
			Message message3 = new Message();
			message3.what = 0;
			message3.obj = "mBtnAcceleration";
			popup.messageHandler.sendMessage(message3);
		} else
		if (view == popup.tormerenLayout) {
			Message message4 = new Message();
			message4.what = 0;
			message4.obj = "mBtnTormeren";
			popup.messageHandler.sendMessage(message4);
		}
	}
}
