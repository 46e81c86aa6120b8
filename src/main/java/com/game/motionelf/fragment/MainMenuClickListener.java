/*
 * Click handler for the manager menu. It plays the click animation, records the clicked item as
 * both the focused and the selected view, then maps the item to menu action 0 through 8 on the
 * main activity.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;
import com.common.util.AnimUtil;

class MainMenuClickListener implements
			android.view.View.OnClickListener {
		MainMenuClickListener(MainManagerFragment mainManagerFragment) {
			host = mainManagerFragment;
		}

		public void onClick(View v) {
			AnimUtil.animateClick(v, true);
			host.sendViewMessage(v);
			host.focusView = v;
			host.selectedView = host.focusView;

			// Views are compared by identity. A view that matches none of the nine items gets the
			// animation and focus bookkeeping but no action.
			if (v == host.managerItem) {
				ActivityMotionelf.getInstance().onMenuAction(0);
			} else if (v == host.deviceManagerItem) {
				ActivityMotionelf.getInstance().onMenuAction(1);
			} else if (v == host.settingItem) {
				ActivityMotionelf.getInstance().onMenuAction(2);
			} else if (v == host.accountItem) {
				ActivityMotionelf.getInstance().onMenuAction(3);
			} else if (v == host.buyItem) {
				ActivityMotionelf.getInstance().onMenuAction(4);
			} else if (v == host.toolsItem) {
				ActivityMotionelf.getInstance().onMenuAction(5);
			} else if (v == host.zhidouItem) {
				ActivityMotionelf.getInstance().onMenuAction(6);
			} else if (v == host.kongkongItem) {
				ActivityMotionelf.getInstance().onMenuAction(7);
			} else if (v == host.serviceItem) {
				ActivityMotionelf.getInstance().onMenuAction(8);
			}
		}

		final MainManagerFragment host;
	}
