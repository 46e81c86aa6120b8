package com.game.motionelf.video;

import android.view.View;

/**
 * Focusing the manager tab returns to the main activity's manager page.
 */
class PromotionManagerFocusListener implements View.OnFocusChangeListener {

    final ActivityMedioPromotion promotion;

    PromotionManagerFocusListener(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus returns to the main page; losing it does nothing.
        if (hasFocus) {
            promotion.returnToMainPageRefresh();
        }
    }
}
