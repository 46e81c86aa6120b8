/*
 * Click listener with an empty onClick. Attaching it makes a view clickable and absorbs its clicks
 * without any action.
 */
package com.game.motionelf.video;

import android.view.View;

class PromotionNoopClickListener implements View.OnClickListener {

    final ActivityMedioPromotion promotion;

    PromotionNoopClickListener(ActivityMedioPromotion activityMedioPromotion) {
        this.promotion = activityMedioPromotion;
    }

    @Override
    public void onClick(View v) {
    }
}
