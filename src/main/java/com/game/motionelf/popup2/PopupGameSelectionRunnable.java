/*
 * Delayed task from PopupGameController.showSelector that highlights the gallery's selected view.
 * It does nothing when no view is selected.
 */
package com.game.motionelf.popup2;

import android.view.View;

import com.common.util.AnimUtil;

class PopupGameSelectionRunnable implements Runnable {
	final PopupGameController controller;

	PopupGameSelectionRunnable(PopupGameController popupcontroller) {
		controller = popupcontroller;
	}

	@Override
	public void run() {
		View view = controller.gallery.getSelectedView();
		if (view != null) {
			AnimUtil.highlight(view, true);
		}

	}
}
