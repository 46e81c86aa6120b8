/*
 * Runnable that puts the owner's right arrow back to its normal image and hides it with INVISIBLE,
 * which keeps its layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class DownloadingRightArrowHider implements Runnable {
    final FragmentGMDownloading owner_;

     DownloadingRightArrowHider(FragmentGMDownloading owner) {
        owner_ = owner;
    }

     public void run() {
        owner_.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
        owner_.rightArrow.setVisibility(View.INVISIBLE);
    }
}
