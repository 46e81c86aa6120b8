/*
 * Handler bound to PromotionFragment whose handleMessage is empty, so any message sent to it is
 * dropped.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class PromotionIdleHandler extends Handler {
    final PromotionFragment fragment;

    PromotionIdleHandler(PromotionFragment promotionFragment) {
        super();
        fragment = promotionFragment;
    }

    public void handleMessage(Message message) {
    }
}
