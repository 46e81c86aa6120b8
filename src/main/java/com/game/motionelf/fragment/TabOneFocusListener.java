/*
 * When this tab gains focus, selects pager page 1 and records the view as focused. Losing focus
 * does nothing, so moving focus onto the tab is enough to switch pages.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabOneFocusListener implements
	android.view.View.OnFocusChangeListener {

		TabOneFocusListener(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void onFocusChange(View v, boolean focused) {
			if (focused) {
				host.selectPage(1);
				host.setFocusedView(v);
			}
		}

		final FragmentMainPage host;
	}
