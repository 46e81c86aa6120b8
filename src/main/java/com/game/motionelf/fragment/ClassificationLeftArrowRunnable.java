/*
 * Restores the classification fragment's left arrow to its normal image while leaving its
 * visibility unchanged, unlike the hide variant.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class ClassificationLeftArrowRunnable implements Runnable {

    final FragmentGameClassification fragment;

    ClassificationLeftArrowRunnable(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
    }
}
