/*
 * Click handler that finishes ActivityKongkong only when the clicked view is its rootView; clicks
 * from any other view are ignored.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class KongkongClickListener implements View.OnClickListener {

	final ActivityKongkong act;

	KongkongClickListener(ActivityKongkong activity) {
		this.act = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == act.rootView) {
			act.finish();
		}
	}

}
