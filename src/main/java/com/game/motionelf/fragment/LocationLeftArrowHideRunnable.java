/*
 * Resets the location fragment's left arrow to its normal image and hides it, keeping its layout
 * space because INVISIBLE is used.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class LocationLeftArrowHideRunnable implements Runnable {

    final FragmentGMLocation fragment;

    LocationLeftArrowHideRunnable(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
        fragment.leftArrow.setVisibility(View.INVISIBLE);
    }
}
