/*
 * Restarts playback from the loading icon: the promotion's title field is passed to its video
 * controller as the url to play, then the loading indicator shows again.
 */
package com.game.motionelf.video;

import android.view.View;

/**
 * Clicking the finished-loading icon plays the selected video again.
 */
class PromotionLoadingClickListener implements View.OnClickListener {

    final ActivityMedioPromotion promotion;

    PromotionLoadingClickListener(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        promotion.videoController.playUrl(promotion.title);
        promotion.showLoading();
    }
}
