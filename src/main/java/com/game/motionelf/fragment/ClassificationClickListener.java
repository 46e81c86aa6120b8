/*
 * Handles a click on a classification card by playing the click animation, recording the card as
 * the fragment's last focused view, and then sending empty message 6 to the activity's main
 * handler.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;
import com.common.util.AnimUtil;

/**
 * CardItem click handler.
 */
class ClassificationClickListener implements View.OnClickListener {

    final FragmentGameClassification fragment;

    ClassificationClickListener(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnimUtil.playClickAnim(v, true);
        // This is set before the message is sent, so it is already in place when the queued
        // message is handled.
        fragment.lastFocusView = v;
        ActivityMotionelf.getInstance().mainHandler.sendEmptyMessage(6);
    }
}
