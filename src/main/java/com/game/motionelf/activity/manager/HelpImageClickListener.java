package com.game.motionelf.activity.manager;

import android.view.View;

import com.common.util.BitmapLoader;

/**
 * Advances one help image per tap on the root view and closes the activity after the last image.
 */
class HelpImageClickListener implements View.OnClickListener {

	final ActivityHelpImage act;

	HelpImageClickListener(ActivityHelpImage activity) {
		this.act = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored unless period is 0.
		if (act.period == 0) {
			if (v == act.rootView) {
				act.currentIndex++;
				// Index goes past the end on the tap after the last image, so with 3 images the
				// third tap finishes instead of loading.
				if (act.currentIndex >= act.resIds.length) {
					act.finish();
				} else {
					act.imageView.setImageBitmap(BitmapLoader.loadBitmap(act,
							act.resIds[act.currentIndex]));
				}
			}
		}
	}

}
