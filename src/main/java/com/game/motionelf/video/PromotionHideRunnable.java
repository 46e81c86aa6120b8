/*
 * Unless the activity is finishing, plays its title value as a URL through the video controller
 * and shows loading. PromotionKeyListener sets finishing, which stops this from playing.
 */
package com.game.motionelf.video;

class PromotionHideRunnable implements Runnable {

    final ActivityMedioPromotion promotion;

    PromotionHideRunnable(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void run() {
        if (!promotion.finishing) {
            promotion.videoController.playUrl(promotion.title);
            promotion.showLoading();
        }
    }
}
