package com.game.motionelf.video;

import android.view.View;

/**
 * The promotion tab is this page itself, so focusing it changes nothing.
 */
class PromotionMainTabFocusListener implements View.OnFocusChangeListener {

    final ActivityMedioPromotion promotion;

    PromotionMainTabFocusListener(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
