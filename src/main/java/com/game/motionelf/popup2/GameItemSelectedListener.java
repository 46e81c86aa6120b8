/*
 * Handles selection changes in GameDataLoader's gallery. It highlights the new item and lights the
 * selector. For a new position, it reports the item index and restarts the hide timer. It then
 * recolours the visible children so that only the selected one has white text and a visible icon.
 */
package com.game.motionelf.popup2;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.app.config.GlobalConfig;
import com.common.util.AnimUtil;
import com.game.motionelf.adapter.PopupGroupViewHolder;

class GameItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

	final GameDataLoader loader;

	GameItemSelectedListener(GameDataLoader gl) {
		loader = gl;
	}

	@Override
	public void onItemSelected(AdapterView adapterView, View view, int arg2, long arg3) {
		if (view != null) {
			AnimUtil.highlight(view, true);
		}

		loader.updateSelectorBackground(true);
		// arg2 is the absolute cyclic position. A value equal to selectedIndex means updateItems
		// has already reported it, or the event repeats the current position.
		if (arg2 != loader.selectedIndex) {
			loader.selectedIndex = arg2;
			if (loader.itemCount > 0) {
				// The modulo maps the cyclic position back to an item; for example, 800005 % 8 =
				// 5. The itemCount check prevents division by zero before any items load.
				loader.sendSelection(arg2 % loader.itemCount);
			}

			loader.restartHideTimer();
		}
		if (GlobalConfig.floatingEnabled) {
			Log.e("onItemSelected", (new StringBuilder("arg2 = ")).append(String.valueOf(arg2)).append(", arg3 = ").append(String.valueOf(arg3)).toString());
		}
		int i = adapterView.getChildCount();
		for (int j = 0; j < i; j++) {
			View v = adapterView.getChildAt(j);
			if (v != null) {
				// Each child's tag must be a PopupGroupViewHolder.
				PopupGroupViewHolder holder = (PopupGroupViewHolder) v.getTag();
				if (v == view) {
					// The selected child gets white text and a visible icon. Every other child
					// gets grey (145, 153, 166) text and a removed icon.
					holder.nameText.setTextColor(Color.rgb(255, 255, 255));
					holder.iconImage.setVisibility(View.VISIBLE);
					if (loader.categoryType != 0) {}
				} else {
					holder.nameText.setTextColor(Color.rgb(145, 153, 166));
					holder.iconImage.setVisibility(View.GONE);
					if (loader.categoryType != 0) {}
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView adapterview) {

	}
}
