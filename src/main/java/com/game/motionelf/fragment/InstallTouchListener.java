package com.game.motionelf.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.common.util.AnimUtil;

/**
 * On touch, sends message 2 to the owner's main handler and focuses the card through AnimUtil;
 * returning true consumes the touch, so the view's own click handling does not run.
 */
class InstallTouchListener implements View.OnTouchListener {
    final FragmentGMInstall owner_;

    InstallTouchListener(FragmentGMInstall owner) {
        owner_ = owner;
    }

    @Override
	public boolean onTouch(View v, MotionEvent event) {
        owner_.mainHandler.sendEmptyMessage(2);

        AnimUtil.focusView(v);

        return true;
    }
}
