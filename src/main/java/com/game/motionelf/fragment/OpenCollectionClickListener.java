/*
 * On a click of the games fragment's collection button, asks the main activity's handler with what
 * 1 to switch to fragment 0 with showmenu false. The Bundle uses the same keys as
 * MainPageTabHandler.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;

class OpenCollectionClickListener implements View.OnClickListener {
		OpenCollectionClickListener(MyGamesFragment myGamesFragment) {
			host = myGamesFragment;
		}
		
		public void onClick(View view) {
			Bundle bundle = new Bundle();
			bundle.putInt("fragment", 0);
			bundle.putBoolean("showmenu", false);
			Message m = new Message();
			m.what = 1;
			m.obj = bundle;

			ActivityMotionelf.getInstance().mainHandler.sendMessage(m);
		}

		final MyGamesFragment host;
	
    }
