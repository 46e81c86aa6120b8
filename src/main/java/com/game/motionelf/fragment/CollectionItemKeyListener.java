/*
 * Handles remote-control keys on a collection card, acting only on key-down, so every key-up
 * returns false. UP and DOWN switch the card's holder to state 0 or 1. LEFT is held at the grid's
 * first card. CENTER does what a click does: it opens the game detail in state 0 and otherwise
 * shows the cancel-collection dialog.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.ShelfHolder;
import com.game.motionelf.manager.LocalGameManager;

class CollectionItemKeyListener implements View.OnKeyListener {
    final FragmentGMCollection collection;

    CollectionItemKeyListener(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The view must be a TVItemContainer tagged with a ShelfHolder, or the cast throws.
            ShelfHolder holder = (ShelfHolder) ((TVItemContainer) view).getTag();
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Whatever switchState returns decides whether the key is consumed.
                return holder.switchState(0);
                
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return holder.switchState(1);
                
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // On the first item of page 0, LEFT is consumed so focus cannot leave the grid.
                if (holder.getPosition() == 0 && collection.currentPage == 0) {
                    return true;
                }
                // Anywhere else, LEFT is not consumed, so normal focus search moves on.
                return false;
                
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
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
                // CENTER is consumed on both branches, while RIGHT and other keys fall through to
                // false.
                return true;
            }
        }
        return false;
    }
}
