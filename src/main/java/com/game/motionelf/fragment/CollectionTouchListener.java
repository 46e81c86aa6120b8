/*
 * Every touch event, whether down, move or up, sends empty message 2 and plays the press
 * animation. Returning true consumes each event, so the view's own touch handling never runs.
 */
package com.game.motionelf.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.common.util.AnimUtil;

class CollectionTouchListener implements View.OnTouchListener {
    final FragmentGMCollection collection;

    CollectionTouchListener(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
    	collection.mainHandler.sendEmptyMessage(2);
    	AnimUtil.playPressAnim(view);
        return true;
    }
}
