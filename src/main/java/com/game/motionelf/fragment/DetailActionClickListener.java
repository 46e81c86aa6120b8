package com.game.motionelf.fragment;

import android.view.View;

/**
 * Passes the view to com.b.a.c.a, then refreshes the similar games section.
 */
class DetailActionClickListener implements View.OnClickListener {

    final FragmentGameDetail detail;

    DetailActionClickListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        com.b.a.c.a(v, true);

        detail.refreshSimilar();
    }

}
