/*
 * Focus listener that calls the promotion activity's returnToMainPageUpdate each time its view
 * gains focus; losing focus does nothing.
 */
package com.game.motionelf.video;

import android.view.View;

class PromotionFocusListener implements View.OnFocusChangeListener {

    final ActivityMedioPromotion promotion;

    PromotionFocusListener(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            promotion.returnToMainPageUpdate();
        }
    }
}
