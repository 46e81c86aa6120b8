/*
 * When this tab gains focus, selects pager page 3 and records the view as focused. Losing focus
 * does nothing, so moving focus onto the tab is enough to switch pages.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabThreeFocusListener implements
			android.view.View.OnFocusChangeListener {
		TabThreeFocusListener(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void onFocusChange(View v, boolean focused) {
			if (focused) {
				host.selectPage(3);
				host.setFocusedView(v);
			}
		}

		final FragmentMainPage host;
	}
