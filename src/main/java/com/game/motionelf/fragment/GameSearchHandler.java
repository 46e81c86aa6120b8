/*
 * Handles messages for the search fragment. It registers a back handler, and when search or
 * hot-search status replies arrive while the fragment is visible, it shows either the results or
 * an empty state.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.StatusInfo;

class GameSearchHandler extends Handler {
    final FragmentGameSearch fragment;

    GameSearchHandler(FragmentGameSearch fragmentgamesearch) {
        this.fragment = fragmentgamesearch;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 1: // '\001'
                // obj must be a Handler, or the cast throws ClassCastException.
                this.fragment.setBackHandler((Handler) message.obj);
                break;

            case 10: // '\n'
                // Replies with another obj type or another name, or that arrive while the fragment
                // is hidden, are dropped without touching the view.
                if (message.obj instanceof StatusInfo) {
                    StatusInfo statusinfo = (StatusInfo) message.obj;

                    if (("get_search_game".equals(statusinfo.getName()) || "get_hot_search"
                            .equals(statusinfo.getName()))
                            && this.fragment.isVisible())
                        // Index 0 means the reply was parsed, as in the other handlers.
                        if (statusinfo.getIndex() == 0)
                            this.fragment.showResults();
                        else
                            this.fragment.showEmptyResult();
                }
                break;
        }
    }
}
