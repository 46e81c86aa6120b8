/*
 * Launches the game behind a clicked grid cell. It reads the app info from the cell's view holder
 * tag and passes the package name and display name to the local game manager.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tormeren.app.util.AppInfo;
import com.game.motionelf.adapter.MyGameViewHolder;
import com.game.motionelf.manager.LocalGameManager;

class GameItemClickListener implements
			AdapterView.OnItemClickListener {
		GameItemClickListener(MyGamesFragment myGamesFragment) {
			host = myGamesFragment;
		}

		public void onItemClick(AdapterView adapterview, View view,
				int position, long l) {
			MyGameViewHolder vh = (MyGameViewHolder) view.getTag();
			AppInfo appInfo = vh.getModel();
			LocalGameManager.getInstance().launchGame(appInfo.packageName, appInfo.name, false);
		}

		final MyGamesFragment host;
	}
