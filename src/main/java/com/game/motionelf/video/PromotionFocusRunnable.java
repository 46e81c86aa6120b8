/*
 * Runnable that plays AnimUtil's focus animation on the promotion activity's gameItem0 when run.
 */
package com.game.motionelf.video;

import com.common.util.AnimUtil;

class PromotionFocusRunnable implements Runnable {

    final ActivityMedioPromotion promotion;

    PromotionFocusRunnable(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void run() {
        AnimUtil.animateFocus(promotion.gameItem0, true);
    }
}
