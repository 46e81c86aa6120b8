/*
 * Focus listener that fades the hint text for the all and TV buttons in when the button gains
 * focus and out when it loses focus; focus changes on other views are ignored.
 */
package com.game.motionelf.fragment;

import android.view.View;

class PromotionFocusListener implements View.OnFocusChangeListener {
    final PromotionFragment fragment;

    PromotionFocusListener(PromotionFragment promotionFragment) {
        fragment = promotionFragment;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (view == fragment.allButton) {
            if (hasFocus) {
                // fadeView brings the hint to the front and runs a 500 ms alpha animation that
                // keeps its end state.
                fragment.fadeView(fragment.hintAndroidGame, true);
            } else {
                fragment.fadeView(fragment.hintAndroidGame, false);
            }
        } else if (view == fragment.tvButton) {
            if (hasFocus) {
                fragment.fadeView(fragment.hintTvGame, true);
            } else {
                fragment.fadeView(fragment.hintTvGame, false);
            }
        }
    }
}
