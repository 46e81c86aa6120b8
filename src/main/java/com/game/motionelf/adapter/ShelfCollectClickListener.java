/*
 * Handles a click on a shelf card's first title view. When an item is bound, it highlights that
 * view, posts message 2 carrying the game id to the main activity's handler, and reports the
 * detail opening to LocalGameManager with source "collection".
 */
package com.game.motionelf.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.manager.LocalGameManager;

class ShelfCollectClickListener implements View.OnClickListener
{
	final ShelfHolder holder;
	
	ShelfCollectClickListener(ShelfHolder holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (holder.item != null)
		{
			holder.applyState(0);
			
			Bundle bundle = new Bundle();
			bundle.putInt("gameid", holder.getItem().getId());
			Message msg = new Message();
			msg.what = 2;
			msg.obj = bundle;
			ActivityMotionelf.getInstance().mainHandler.sendMessage(msg);
			
			LocalGameManager.getInstance().onGameDetailOpen(
				holder.getItem().getId(), holder.getItem().getTitle(), "collection");
		}
	}
}
