/*
 * Tab click handler that selects pager page 2 and records the clicked view as the main page's
 * focused view.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabTwoClickListener implements
			android.view.View.OnClickListener {
		TabTwoClickListener(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void onClick(View v) {
			host.selectPage(2);
			host.setFocusedView(v);
		}

		final FragmentMainPage host;
	}
