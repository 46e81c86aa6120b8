/*
 * When a watched view gains focus, copies the state number from its ViewStateHolder tag into the
 * owning DetailButtons' focusIndex. Every watched view needs that tag, because the cast runs
 * before the focus check.
 */
package com.game.motionelf.adapter;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {

    FocusChangeListener(DetailButtons buttons) {
        owner = buttons;
    }

    final DetailButtons owner;

    @Override
    public void onFocusChange(View view, boolean b) {
        ViewStateHolder holder = (ViewStateHolder)view.getTag();
        if (b){
            owner.focusIndex = holder.state;
        }
    }
}
