package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the promotion page once the main activity has been brought back.
 */
class PromotionReturnHandler extends Handler {

    final ActivityMedioPromotion promotion;

    PromotionReturnHandler(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message closes the page; what and obj are ignored.
        promotion.finishActivity();
    }
}
