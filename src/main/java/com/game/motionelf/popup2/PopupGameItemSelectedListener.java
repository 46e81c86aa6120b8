/*
 * Handles selection changes in PopupGameController's gallery and highlights the new item. For a
 * new position, it stores the position, sends code 3 with the absolute position and code 1 with
 * the entry index, and restarts the hide timer. Afterwards it marks only the selected visible
 * child as selected through its view holder.
 */
package com.game.motionelf.popup2;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.app.config.GlobalConfig;
import com.common.util.AnimUtil;
import com.game.motionelf.adapter.PopupGameViewHolder;

class PopupGameItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final PopupGameController controller;

	PopupGameItemSelectedListener(PopupGameController popupGameController) {
		controller = popupGameController;
	}

	@Override
	public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
		if (view != null) {
			AnimUtil.highlight(view, true);
		}

		controller.updateSelectorBackground(true);
		// A repeated event for the same absolute position skips both messages and the timer
		// restart.
		if (i != controller.selectedIndex) {
			controller.setSelectedIndex(i);
			Message message = new Message();
			message.what = 3;
			message.arg1 = controller.getSelectedIndex();
			controller.messageHandler.sendMessage(message);
			// Assumes the five entries built in initViews; for example, 100003 % 5 = 3.
			controller.sendSelection(i % 5);
			controller.restartHideTimer();
		}
		if (GlobalConfig.floatingEnabled) {
			Log.e("onItemSelected", (new StringBuilder("arg2 = ")).append(String.valueOf(i)).append(", arg3 = ").append(String.valueOf(l)).toString());
		}
		
		int j = adapterview.getChildCount();
		for (int k = 0; k < j; k++) {
			View view1 = adapterview.getChildAt(k);
			if (view1 != null) {
				// Each child's tag must be a PopupGameViewHolder.
				PopupGameViewHolder popupgameviewholder = (PopupGameViewHolder) view1.getTag();
				if (view1 == view)
					popupgameviewholder.setSelected(true);
				else
					popupgameviewholder.setSelected(false);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView adapterview) {

	}
}
