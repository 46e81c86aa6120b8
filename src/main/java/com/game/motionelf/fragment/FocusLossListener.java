/*
 * When the view loses focus, the video grid's selection is set to position -1; gaining focus
 * changes nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class FocusLossListener implements View.OnFocusChangeListener {
    final VideoFragment fragment;

    FocusLossListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            fragment.gridView.setSelection(-1);
        }
    }
}
