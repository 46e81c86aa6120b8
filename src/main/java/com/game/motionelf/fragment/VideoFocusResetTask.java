/*
 * Runnable that clears the video grid's selection if the grid exists and then animates the tab
 * view; onShown posts it 100 ms after a load request.
 */
package com.game.motionelf.fragment;

import com.common.util.AnimUtil;

class VideoFocusResetTask implements Runnable {
    final VideoFragment fragment;

    VideoFocusResetTask(VideoFragment videoFragment) {
        fragment = videoFragment;
    }

    public void run() {
        if (fragment.gridView != null) {
            fragment.gridView.setSelection(-1);
        }
        AnimUtil.animateView(fragment.tabView);
    }
}
