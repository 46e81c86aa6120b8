package com.game.motionelf.fragment;

import android.view.View;

/**
 * Passes the view to AnimUtil.animate, then refreshes the similar games section.
 */
class DetailActionClickListener implements View.OnClickListener {

    final FragmentGameDetail detail;

    DetailActionClickListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        com.common.util.AnimUtil.animate(v, true);

        detail.refreshSimilar();
    }

}
