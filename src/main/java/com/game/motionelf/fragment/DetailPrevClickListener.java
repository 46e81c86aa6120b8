/*
 * Click listener that calls refreshHeader on the detail fragment, with no click animation and no
 * use of the clicked view.
 */
package com.game.motionelf.fragment;

import android.view.View;

class DetailPrevClickListener implements View.OnClickListener {
    final FragmentGameDetail detail;

    DetailPrevClickListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.refreshHeader();
    }
}
