/*
 * On click, if the holder has an item, highlights the uninstall button and asks the activity to
 * show the delete dialog for the item's file path.
 */
package com.game.motionelf.adapter;

import android.util.Log;
import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;

class GameStartClickListener implements View.OnClickListener {
	final GameItemHolder holder;

	GameStartClickListener(GameItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Log.e("mOnClickListenerTitle2", "yes");
		if(holder.item != null){
			holder.setButtonState(1);
			ActivityMotionelf.getInstance().showDeleteApkDialog(holder.getItem().path);
			}
	}
}
