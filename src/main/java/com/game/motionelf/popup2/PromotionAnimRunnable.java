package com.game.motionelf.popup2;

import com.common.util.AnimUtil;

/**
 * Runs the highlight animation on the promotion popup's searchLayout when posted.
 */
class PromotionAnimRunnable implements Runnable {
	final PromotionPopup popup;

	PromotionAnimRunnable(PromotionPopup promotionPopup) {
		popup = promotionPopup;
	}

	@Override
	public void run() {
		AnimUtil.highlight(popup.searchLayout, true);
	}
}
