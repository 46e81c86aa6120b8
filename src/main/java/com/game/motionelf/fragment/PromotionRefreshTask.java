/*
 * Runnable that retries loadPromotionData on its fragment; startRefreshTimer posts it after a 2
 * second delay.
 */
package com.game.motionelf.fragment;

class PromotionRefreshTask implements Runnable {
    final PromotionFragment fragment;

    PromotionRefreshTask(PromotionFragment promotionFragment) {
        fragment = promotionFragment;
    }

    public void run() {
        fragment.loadPromotionData();
    }
}
