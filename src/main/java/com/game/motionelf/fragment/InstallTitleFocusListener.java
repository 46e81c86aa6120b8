/*
 * While the title has focus, the page label turns white, the arrows show and suppressArrowHint is
 * set. Losing focus reverses all three and restores the grey label colour 175, 180, 194.
 */
package com.game.motionelf.fragment;

import android.graphics.Color;
import android.view.View;

class InstallTitleFocusListener implements View.OnFocusChangeListener {
    final FragmentGMInstall owner_;

    InstallTitleFocusListener(FragmentGMInstall owner) {
        owner_ = owner;
    }

    @Override
	public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner_.suppressArrowHint = true;
            owner_.pageLabelText.setTextColor(Color.rgb(255, 255, 255));
            owner_.setArrowsVisible(true);
        } else {
            owner_.suppressArrowHint = false;
            owner_.pageLabelText.setTextColor(Color.rgb(175, 180, 194));
            owner_.setArrowsVisible(false);
        }
    }
}
