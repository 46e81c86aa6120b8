/*
 * Turns seek bar progress into loading feedback. A value of 100 shows loading complete, 1 to 99
 * hide loading, and 0, such as a progress reset, changes nothing. Touch tracking is ignored.
 */
package com.game.motionelf.video;

import android.widget.SeekBar;

class PromotionSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final ActivityMedioPromotion promotion;

    PromotionSeekBarListener(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void onProgressChanged(SeekBar view, int value, boolean fromTouch) {
        if (value == 100) {
            promotion.showLoadingComplete();
        } else if (value > 0) {
            promotion.hideLoading();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar view) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar view) {

    }
}
