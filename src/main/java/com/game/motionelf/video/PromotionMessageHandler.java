/*
 * Handler that forwards each message's obj, cast to ItemData, to the activity's
 * reportPromotionClick. Senders must put an ItemData or null there, or the cast fails.
 */
package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.ItemData;

class PromotionMessageHandler extends Handler {

    final ActivityMedioPromotion promotion;

    PromotionMessageHandler(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void handleMessage(Message msg) {
        ItemData data = (ItemData)msg.obj;
        promotion.reportPromotionClick(data);
    }
}
