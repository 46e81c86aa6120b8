/*
 * Tab click handler that selects pager page 1 and records the clicked view as the main page's
 * focused view.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabOneClickListener implements
		android.view.View.OnClickListener {
		TabOneClickListener(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void onClick(View v) {
			host.selectPage(1);
			host.setFocusedView(v);
		}

		final FragmentMainPage host;
	}
