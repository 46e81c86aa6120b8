/*
 * Runnable that sets the owner's left arrow back to its normal image and leaves its visibility
 * unchanged.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class InstallLeftArrowShower implements Runnable {
    final FragmentGMInstall owner_;

    InstallLeftArrowShower(FragmentGMInstall owner) {
        owner_ = owner;
    }

    @Override
	public void run() {
        owner_.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
    }
}
