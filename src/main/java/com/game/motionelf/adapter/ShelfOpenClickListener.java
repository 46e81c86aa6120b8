/*
 * On a click with an item bound, highlights the card's second title view and asks the main
 * activity to show its cancel-collection dialog for that item's id.
 */
package com.game.motionelf.adapter;

import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;

class ShelfOpenClickListener implements View.OnClickListener
{
	final ShelfHolder holder;
	
	ShelfOpenClickListener(ShelfHolder holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (holder.item != null)
		{
			holder.applyState(1);
			
			int id = holder.getItem().getId();
			ActivityMotionelf.getInstance().showCancelCollectionDialog(id);
		}
	}
}
