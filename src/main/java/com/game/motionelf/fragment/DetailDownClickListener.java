/*
 * Click listener that calls refreshSimilar on the detail fragment; it plays no click animation and
 * ignores the clicked view.
 */
package com.game.motionelf.fragment;

import android.view.View;

class DetailDownClickListener implements View.OnClickListener {
    final FragmentGameDetail detail;

    DetailDownClickListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.refreshSimilar();
    }
}
