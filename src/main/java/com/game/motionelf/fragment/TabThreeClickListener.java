/*
 * Tab click handler that selects pager page 3 and records the clicked view as the main page's
 * focused view.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabThreeClickListener implements
			android.view.View.OnClickListener {
		TabThreeClickListener(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void onClick(View v) {
			host.selectPage(3);
			host.setFocusedView(v);
		}

		final FragmentMainPage host;
	}
