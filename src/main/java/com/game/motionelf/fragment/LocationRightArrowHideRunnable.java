/*
 * Resets the location fragment's right arrow to its normal image and hides it, keeping its layout
 * space because INVISIBLE is used.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class LocationRightArrowHideRunnable implements Runnable {

    final FragmentGMLocation fragment;

    LocationRightArrowHideRunnable(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
        fragment.rightArrow.setVisibility(View.INVISIBLE);
    }
}
