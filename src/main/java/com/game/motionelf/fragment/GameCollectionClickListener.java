/*
 * Handles clicks on collection items. It plays a click animation and records the clicked view on
 * the fragment. Depending on the item's index, it then either asks the main activity's handler to
 * open a game's detail page or sends a key-handler message.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.NavItemHolder;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.CategoryItem;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameSingleCollection
class GameCollectionClickListener implements android.view.View.OnClickListener
{
    final FragmentGameSingleCollection collection;
    GameCollectionClickListener(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        collection = fragmentgamesinglecollection;
    }
    public void onClick(View view)
    {
        AnimUtil.playClickAnim(view, true);
        // Stored so GameCollectionRequestFocusRunnable can later give focus back to this item.
        collection.focusedView = view;
        // The view must be a TVItemContainer whose tag is a NavItemHolder; any other view or tag
        // throws ClassCastException.
        CategoryItem categoryitem = ((NavItemHolder)((TVItemContainer)view).getTag()).getItem();
        // Non-negative indexes are game ids, -100 takes the branch below, and every other negative
        // index does nothing beyond the animation.
        if (categoryitem.getIndex() >= 0)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("gameid", categoryitem.getIndex());
            Message message = new Message();
            // What 2 with a Bundle holding gameid is the open-detail request, the same message the
            // search and top click listeners send.
            message.what = 2;
            message.obj = bundle;
            ActivityMotionelf.getInstance().mainHandler.sendMessage(message);
            LocalGameManager.getInstance().onGameDetailOpen(categoryitem.getIndex(), categoryitem.getTitle(), "compilation");
        } else
        if (categoryitem.getIndex() == -100)
            ActivityMotionelf.getInstance().keyHandler.sendEmptyMessage(4);
    }
}
