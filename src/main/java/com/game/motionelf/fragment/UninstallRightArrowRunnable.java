/*
 * Restores the uninstall fragment's right arrow to its normal image and leaves its visibility
 * unchanged.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class UninstallRightArrowRunnable implements Runnable {

    final FragmentGMUninstall fragment;

    UninstallRightArrowRunnable(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
    }
}
