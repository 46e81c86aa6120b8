/*
 * Click listener that calls the promotion activity's returnToMainPageUpdate, whatever view was
 * clicked.
 */
package com.game.motionelf.video;

import android.view.View;

class PromotionRefreshClickListener implements View.OnClickListener {

    final ActivityMedioPromotion promotion;

    PromotionRefreshClickListener(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void onClick(View arg0) {
        promotion.returnToMainPageUpdate();
    }
}
