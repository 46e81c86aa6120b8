/*
 * Opens the detail page of a top-list promotion when it is clicked. It sends the main activity a
 * what-2 message whose Bundle holds the game id, then logs the open with the source "top".
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.TopPromotionHolder;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.PlanItemData;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameTop
class GameTopClickListener implements android.view.View.OnClickListener
{
    final FragmentGameTop host;
    GameTopClickListener(FragmentGameTop fragmentgametop)
    {
        this.host = fragmentgametop;
    }
    public void onClick(View view)
    {
        // The view must be a TVItemContainer tagged with a TopPromotionHolder, whose item may be
        // null.
        PlanItemData plaitemdata = ((TopPromotionHolder)((TVItemContainer)view).getTag()).getItem();
        // Null items and negative indexes are ignored, and unlike the other click listeners this
        // one plays no click animation.
        if (plaitemdata != null && plaitemdata.getIndex() >= 0)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("gameid", plaitemdata.getIndex());
            Message message = new Message();
            message.what = 2;
            message.obj = bundle;
            ActivityMotionelf.getInstance().mainHandler.sendMessage(message);
            LocalGameManager.getInstance().onGameDetailOpen(plaitemdata.getIndex(), plaitemdata.getTitle(), "top");
        }
    }
}
