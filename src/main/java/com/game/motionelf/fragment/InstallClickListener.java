/*
 * Handles clicks on an install-list card using the GameItemHolder tagged on the TVItemContainer.
 * With status 0, an installed game is launched through LocalGameManager and an uninstalled one is
 * installed from its file path through the activity. Any other status asks the activity to confirm
 * deleting the file at the item's path.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.GameItemHolder;
import com.game.motionelf.manager.LocalGameManager;

class InstallClickListener implements View.OnClickListener {
    final FragmentGMInstall owner_;

    InstallClickListener(FragmentGMInstall owner) {
        owner_ = owner;
    }

    @Override
	public void onClick(View v) {
        GameItemHolder gameHolder = (GameItemHolder) ((TVItemContainer) v)
                .getTag();
    	if (gameHolder.status == 0) {
            if (gameHolder.getItem().installed) {
                LocalGameManager.getInstance().launchGame(
                        gameHolder.getItem().packageName, gameHolder.getItem().name, false);
            } else {
                ActivityMotionelf.getInstance().handleInstall(
                        gameHolder.getItem().packageName, gameHolder.getItem().path,
                        gameHolder.getItem().name);
        	}
    } else {
    	ActivityMotionelf.getInstance().showDeleteApkDialog(
                gameHolder.getItem().path);
    }
}
}
