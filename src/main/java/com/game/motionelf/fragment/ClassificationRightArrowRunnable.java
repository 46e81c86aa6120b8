/*
 * Restores the classification fragment's right arrow to its normal image while leaving its
 * visibility unchanged, unlike the hide variant.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class ClassificationRightArrowRunnable implements Runnable {

    final FragmentGameClassification fragment;

    ClassificationRightArrowRunnable(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
    }
}
