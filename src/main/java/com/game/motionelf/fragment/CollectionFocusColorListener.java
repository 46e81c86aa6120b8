/*
 * Switches the collection fragment's page label and arrows with focus. When the view gains focus,
 * skipArrowAnim is set, the label turns white and the arrows are shown. When it loses focus, the
 * flag is cleared, the label turns grey (175, 180, 194) and the arrows are hidden.
 */
package com.game.motionelf.fragment;

import android.graphics.Color;
import android.view.View;

class CollectionFocusColorListener implements View.OnFocusChangeListener {

    final FragmentGMCollection fragment;

    CollectionFocusColorListener(FragmentGMCollection fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.skipArrowAnim = true;
            fragment.pageLabel.setTextColor(Color.rgb(255, 255, 255));
            fragment.setArrowsVisible(true);
        } else {
            fragment.skipArrowAnim = false;
            fragment.pageLabel.setTextColor(Color.rgb(175, 180, 194));
            fragment.setArrowsVisible(false);
        }
    }
}
