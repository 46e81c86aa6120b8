/*
 * Clears the result list's selection, hides the first visible row's corner badge, then posts the
 * fragment's deselectTask 100 ms later.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.view.View;

import com.game.motionelf.adapter.SearchItemHolder;

class GameSearchDeselectRunnable implements Runnable
{
    final GameSearchItemSelectedListener listener;
    GameSearchDeselectRunnable(GameSearchItemSelectedListener gamesearchitemselectedlistener)
    {
        this.listener = gamesearchitemselectedlistener;
    }
    public void run()
    {
        listener.fragment.listView.setSelection(-1);
        // getChildAt(0) is the first visible row, not adapter position 0.
        SearchItemHolder searchitemholder = (SearchItemHolder)listener.fragment.listView.getChildAt(0).getTag();
        searchitemholder.cornerBadge.setVisibility(View.INVISIBLE);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        Handler handler = new Handler();
        handler.postDelayed(listener.fragment.deselectTask, 100L);
    }
}
