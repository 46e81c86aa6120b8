/*
 * Key listener for the main page that acts on key release and starts a controller based on the
 * pager's current page: page 0 starts the Wi-Fi controller, and pages 1 to 3 start the header
 * controller.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class ActionUpKeyListener implements View.OnKeyListener {

		ActionUpKeyListener(FragmentMainPage fragmentmainpage) {
			super();
			host = fragmentmainpage;
		}

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_UP) {

				if (host.pager.getCurrentItem() == 0)
					host.startWifiController();
				else if (host.pager.getCurrentItem() == 1)
					host.startHeaderController();
				else if (host.pager.getCurrentItem() == 2)
					host.startHeaderController();
				else if (host.pager.getCurrentItem() == 3)
					host.startHeaderController();

			}
			// Returns true for presses and releases alike, so no key that reaches this view goes
			// on to default handling.
			return true;
		}

		final FragmentMainPage host;
	}
