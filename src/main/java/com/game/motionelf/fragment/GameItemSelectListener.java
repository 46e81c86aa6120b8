/*
 * Item selection listener for the games grid whose callbacks do nothing, so selection changes have
 * no effect beyond the grid's own.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.AdapterView;

class GameItemSelectListener implements
			AdapterView.OnItemSelectedListener {
		GameItemSelectListener(MyGamesFragment myGamesFragment) {
			host = myGamesFragment;
		}

		public void onItemSelected(AdapterView adapterview, View view,
				int position, long l) {
		}

		public void onNothingSelected(AdapterView adapterview) {
		}

		final MyGamesFragment host;
	}
