package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes key code 22, which is D-pad right on key down, so focus cannot leave to the right.
 */
class PromotionRightKeyListener implements View.OnKeyListener {
    final PromotionFragment fragment;

    PromotionRightKeyListener(PromotionFragment promotionFragment) {
        fragment = promotionFragment;
    }

    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        boolean res = false;
        // Key-up events and other keys are not consumed and get normal handling.
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN && paramInt == 22) {
            res = true;
        }
        return res;
    }
}
