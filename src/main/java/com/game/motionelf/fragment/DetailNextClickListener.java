package com.game.motionelf.fragment;

import android.view.View;

/**
 * Click counterpart of the right key: refreshes the description.
 */
class DetailNextClickListener implements View.OnClickListener {

    final FragmentGameDetail detail;

    DetailNextClickListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.refreshDescription();
    }

}
