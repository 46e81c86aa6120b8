/*
 * Handles a click on a category card: animates the view, sends message 2 to the fragment's
 * updateHandler and records the view as lastFocusView, then reads the card's PageItem. A valid
 * item opens the game detail through the main activity and is reported to LocalGameManager with
 * source "category".
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.CardHolder;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.PageItem;

/**
 * 分类游戏项的点击事件
 */
class CategoryItemClickListener implements View.OnClickListener {

    final FragmentGameClassification classification;

    CategoryItemClickListener(FragmentGameClassification classification) {
        this.classification = classification;
    }

    @Override
    public void onClick(View v) {
        com.common.util.AnimUtil.animate(v, true);

        classification.updateHandler.sendEmptyMessage(2);
        // The view is stored before the id check, so a card with a negative id still becomes
        // lastFocusView.
        classification.lastFocusView = v;

        // The clicked view must be a TVItemContainer whose tag is a CardHolder, or these casts
        // throw ClassCastException.
        CardHolder holder = (CardHolder) ((TVItemContainer) v).getTag();
        PageItem item = holder.getItem();

        // A negative id, for example -1, only animates the card and records focus, and no detail
        // message is sent.
        if (item.getId() >= 0) {
            Bundle params = new Bundle();
            params.putInt("gameid", item.getId());

            Message detailMsg = new Message();
            detailMsg.what = 2;
            detailMsg.obj = params;
            ActivityMotionelf.getInstance().mainHandler.sendMessage(detailMsg);

            LocalGameManager.getInstance().onGameDetailOpen(item.getId(), item.getName(), "category");
        }
    }

}
