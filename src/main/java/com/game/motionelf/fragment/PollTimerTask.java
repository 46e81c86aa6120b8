/*
 * Timer task that sends what 0 to the main page's UI handler, passing each tick from the timer
 * thread to that handler.
 */
package com.game.motionelf.fragment;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {
		PollTimerTask(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void run() {
			host.uiHandler.sendEmptyMessage(0);
		}

		final FragmentMainPage host;
	}
