package com.game.motionelf.popup2;

import android.view.View;

/**
 * Closes the promotion popup through hideAndNotify on any click.
 */
class PromotionHideClickListener implements android.view.View.OnClickListener {
	final PromotionPopup popup;

	PromotionHideClickListener(PromotionPopup promotionPopup) {
		popup = promotionPopup;
	}

	@Override
	public void onClick(View view) {
		popup.hideAndNotify();
	}
}
