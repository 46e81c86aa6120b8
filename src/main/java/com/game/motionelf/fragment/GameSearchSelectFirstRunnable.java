/*
 * Selects the list's first item, shows the corner badge of the first visible row, and records that
 * row as selectedItemView, so a later focus loss can hide its badge.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.adapter.SearchItemHolder;

class GameSearchSelectFirstRunnable implements Runnable
{
    final GameSearchFocusListener listener;
    GameSearchSelectFirstRunnable(GameSearchFocusListener gamesearchfocuslistener)
    {
        this.listener = gamesearchfocuslistener;
    }
    public void run()
    {
        listener.fragment.listView.setSelection(0);
        SearchItemHolder searchitemholder = (SearchItemHolder)listener.fragment.listView.getChildAt(0).getTag();
        searchitemholder.cornerBadge.setVisibility(View.VISIBLE);
        listener.fragment.selectedItemView = listener.fragment.listView.getChildAt(0);
    }
}
