/*
 * Tab click handler that selects pager page 0 and records the clicked view as the main page's
 * focused view.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabZeroClickListener implements
			android.view.View.OnClickListener {
		TabZeroClickListener(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void onClick(View view) {
			host.selectPage(0);
			host.setFocusedView(view);
		}

		final FragmentMainPage host;
	}
