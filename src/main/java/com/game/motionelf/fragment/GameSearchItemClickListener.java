/*
 * Opens a game's detail page when a search result is clicked. It sends the main activity a what-2
 * message whose Bundle holds the game id, then logs the open with the source "search".
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.SearchItemHolder;
import com.game.motionelf.manager.LocalGameManager;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameSearch
class GameSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final FragmentGameSearch fragment;
    GameSearchItemClickListener(FragmentGameSearch fragmentgamesearch)
    {
        this.fragment = fragmentgamesearch;
    }
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Each row carries a SearchItemHolder tag; when the holder has no item, the click does
        // nothing.
        SearchItemHolder searchitemholder = (SearchItemHolder)view.getTag();
        if (searchitemholder.getItem() != null)
        {
            Bundle bundle = new Bundle();
            Message message = new Message();
            // Unlike the collection listener, this does not check the index for being
            // non-negative.
            bundle.putInt("gameid", searchitemholder.getItem().getIndex());
            message.what = 2;
            message.obj = bundle;
            ActivityMotionelf.getInstance().mainHandler.sendMessage(message);
            LocalGameManager.getInstance().onGameDetailOpen(searchitemholder.getItem().getIndex(), searchitemholder.getItem().getTitle(), "search");
        }
    }
}
