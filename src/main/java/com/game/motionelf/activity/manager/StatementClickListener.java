/*
 * Finishes ActivityStatement only when the click comes from its rootView; clicks from other views
 * are ignored.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class StatementClickListener implements View.OnClickListener {

	final ActivityStatement act;

	StatementClickListener(ActivityStatement activity) {
		this.act = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == act.rootView) {
			act.finish();
		}
	}

}
