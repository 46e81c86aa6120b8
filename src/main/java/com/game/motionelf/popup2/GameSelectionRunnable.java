/*
 * Delayed task from GameDataLoader.showSelector that highlights the gallery's current selected
 * view. It skips the highlight when no view is selected.
 */
package com.game.motionelf.popup2;

import android.view.View;

import com.common.util.AnimUtil;

class GameSelectionRunnable implements Runnable {

	final GameDataLoader loader;

	GameSelectionRunnable(GameDataLoader gl) {
		loader = gl;
	}

	@Override
	public void run() {
		View view = loader.gallery.getSelectedView();
		if (view != null) {
			AnimUtil.highlight(view);
		}
	}
}
