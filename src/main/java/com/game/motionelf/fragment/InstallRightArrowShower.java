/*
 * Runnable that sets the owner's right arrow back to its normal image and leaves its visibility
 * unchanged.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class InstallRightArrowShower implements Runnable {
    final FragmentGMInstall owner_;

    InstallRightArrowShower(FragmentGMInstall owner) {
        owner_ = owner;
    }

    @Override
	public void run() {
        owner_.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
    }
}
