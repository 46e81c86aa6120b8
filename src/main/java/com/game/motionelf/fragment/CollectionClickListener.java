/*
 * Handles a click on a collection card. When the card's holder is in state 0, it asks the main
 * activity to open the game's detail view and records that the detail was opened from the
 * collection. In any other state, it asks the activity to show the cancel-collection dialog. The
 * centre key in the item key listener runs these same two actions.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.ShelfHolder;
import com.game.motionelf.manager.LocalGameManager;

class CollectionClickListener implements View.OnClickListener {
    final FragmentGMCollection collection;

    CollectionClickListener(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public void onClick(View view) {
        // This is stored before the branch, so it is set on both paths.
        collection.clickedView = view;
        ShelfHolder holder = (ShelfHolder) ((TVItemContainer) view).getTag();
        if (holder.state == 0) {
        	Bundle bundle = new Bundle();
    		bundle.putInt("gameid", holder.getItem().getId());
    		Message message = new Message();
    		message.what = 2;
    		message.obj = bundle;
            ActivityMotionelf.getInstance().mainHandler.sendMessage(message);
            LocalGameManager.getInstance().onGameDetailOpen(holder.getItem().getId(),
            		holder.getItem().getTitle(), "collection");
        } else {
            ActivityMotionelf.getInstance().showCancelCollectionDialog(holder.getItem().getId());
        }
    }
}
