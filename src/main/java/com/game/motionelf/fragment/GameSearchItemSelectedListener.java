package com.game.motionelf.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.motionelf.DeviceState;
import com.game.motionelf.adapter.SearchItemHolder;

/**
 * Tracks list selection for the search results. A selection event arriving while selectReady is
 * false is undone by posting GameSearchDeselectRunnable, and selectReady is then set. Every later
 * selection records the selected row and shows its corner badge.
 */
class GameSearchItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final FragmentGameSearch fragment;

    GameSearchItemSelectedListener(FragmentGameSearch fragmentgamesearch) {
        this.fragment = fragmentgamesearch;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i,
            long l) {
        // Logs only when DeviceState.engineEnabled is set.
        if (DeviceState.engineEnabled)
            Log.e("onItemSelected", "firstblood " + this.fragment.selectReady);
        if (!this.fragment.selectReady) {
            this.fragment.focusHandler
                    .postAtFrontOfQueue(new GameSearchDeselectRunnable(this));
            this.fragment.selectReady = true;
        } else if (this.fragment.selectReady) {
            this.fragment.selectedItemView = view;
            SearchItemHolder searchitemholder = (SearchItemHolder) this.fragment.selectedItemView
                    .getTag();
            searchitemholder.cornerBadge.setVisibility(View.VISIBLE);
        }
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
