/*
 * Key listener that consumes D-pad right key-down events by returning true and passes every other
 * event on; it is set on the right-most line-1 tile.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class PromotionRightKeyListener implements View.OnKeyListener {
    final PromotionFragment fragment;

    PromotionRightKeyListener(PromotionFragment promotionFragment) {
        fragment = promotionFragment;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean res = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            res = true;
        }
        return res;
    }
}
