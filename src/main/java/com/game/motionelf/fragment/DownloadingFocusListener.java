/*
 * Whenever a download card gains or loses focus, sets refreshState back to 1, which restarts
 * DownloadingCountdownTask's countdown, and activates or resets the card's DownloadHolder.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.DownloadHolder;
import com.game.motionelf.adapter.DownloadListAdapter;

class DownloadingFocusListener implements View.OnFocusChangeListener {
    final FragmentGMDownloading owner_;

     DownloadingFocusListener(FragmentGMDownloading owner) {
        owner_ = owner;
    }

     public void onFocusChange(View v, boolean hasFocus) {
        owner_.refreshState = 1;

        DownloadListAdapter listAdapter = owner_.currentAdapter();
        DownloadHolder downloadHolder = (DownloadHolder) ((TVItemContainer) v)
                .getTag();

        if (hasFocus) {
            downloadHolder.activate();

            // The adapter records the newly focused holder's position as its focus index.
            listAdapter.setFocusIndex(downloadHolder.getPosition());
        } else {
            downloadHolder.reset();
        }
    }
}
