/*
 * Plays the click animation on the fifteenth entry of the fragment's itemViews; the list must hold
 * at least 15 views, or get(14) throws.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.common.util.AnimUtil;

class GameSearchShowRunnable implements Runnable {
    final FragmentGameSearch fragment;

    GameSearchShowRunnable(FragmentGameSearch fragmentgamesearch) {
        this.fragment = fragmentgamesearch;
    }

    public void run() {
        AnimUtil.playClickAnim((View) this.fragment.itemViews.get(14), true);
    }
}
