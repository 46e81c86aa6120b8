package com.game.motionelf.video;

import android.view.View;

/**
 * Clicking the manager tab returns to the main activity's manager page.
 */
class PromotionManagerClickListener implements View.OnClickListener {

    final ActivityMedioPromotion promotion;

    PromotionManagerClickListener(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        // Same call as PromotionManagerFocusListener, so reaching the tab by focus or by click
        // both leave.
        promotion.returnToMainPageRefresh();
    }
}
