/*
 * On click, if the holder has an item, highlights the install button. It then either launches the
 * installed game through LocalGameManager or asks the activity to install it from its path.
 */
package com.game.motionelf.adapter;

import android.util.Log;
import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.manager.LocalGameManager;

class GameInstallClickListener implements View.OnClickListener {
	final GameItemHolder holder;

	GameInstallClickListener(GameItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Log.e("mOnClickListenerTitle1", "yes");
		if(holder.item != null){
			
			holder.setButtonState(0);
			if(holder.getItem().installed){
				LocalGameManager.getInstance().launchGame(holder.getItem().packageName, holder.getItem().name, false);
			}
			else{
				ActivityMotionelf.getInstance().handleInstall(holder.getItem().packageName, holder.getItem().path, holder.getItem().name);
			}
		}
	}

}
