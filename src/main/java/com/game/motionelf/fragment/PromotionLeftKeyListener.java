/*
 * Key listener that consumes D-pad left key-down events and lets every other event through, so a
 * left press on the views it is bound to never moves focus. Left key-up events still pass on.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class PromotionLeftKeyListener implements View.OnKeyListener {
    final PromotionFragment fragment;

    PromotionLeftKeyListener(PromotionFragment promotionFragment) {
        fragment = promotionFragment;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean res = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            res = true;
        }
        return res;
    }
}
