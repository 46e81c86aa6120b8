/*
 * Runnable that puts the owner's left arrow back to its normal image and hides it with INVISIBLE,
 * which keeps its layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class DownloadingLeftArrowHider implements Runnable {
    final FragmentGMDownloading owner_;

     DownloadingLeftArrowHider(FragmentGMDownloading owner) {
        owner_ = owner;
    }

     public void run() {
        owner_.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
        owner_.leftArrow.setVisibility(View.INVISIBLE);
    }
}
