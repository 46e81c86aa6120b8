/*
 * Dispatches messages for the single-collection fragment: registering a back handler, refreshing
 * the current page, and reacting to collection-info status replies.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.StatusInfo;

class GameCollectionHandler extends Handler
{
    final FragmentGameSingleCollection collection;
    GameCollectionHandler(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        this.collection = fragmentgamesinglecollection;
    }
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        // message.obj must be a Handler, or the cast throws ClassCastException.
        case 1: // '\001'
            collection.setBackHandler((Handler)message.obj);
            return;

        case 100: // 'd'
            collection.refreshCurrentPage();
            return;

        // Status replies are acted on only for get_collection_info and only while the fragment is
        // visible; index 0 loads the next page, and any other index calls onCollectionChanged.
        case 10: // '\n'
            if (message.obj instanceof StatusInfo)
            {
                StatusInfo statusinfo = (StatusInfo)message.obj;
                if ("get_collection_info".equals(statusinfo.getName()) && collection.isVisible())
                    if (statusinfo.getIndex() == 0)
                        collection.loadNextPage();
                    else
                        collection.onCollectionChanged();
            }
            break;
        }
    }
}
