/*
 * Runnable that puts the owner's left arrow back to its normal image and hides it with INVISIBLE,
 * which keeps its layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class InstallLeftArrowHider implements Runnable {
    final FragmentGMInstall owner_;

    InstallLeftArrowHider(FragmentGMInstall owner) {
        owner_ = owner;
    }

    @Override
	public void run() {
        owner_.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
        owner_.leftArrow.setVisibility(View.INVISIBLE);
    }
}
