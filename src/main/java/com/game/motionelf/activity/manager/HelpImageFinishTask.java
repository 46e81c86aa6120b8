/*
 * Runnable that finishes the ActivityHelpImage passed to its constructor whenever run is called.
 */
package com.game.motionelf.activity.manager;

class HelpImageFinishTask implements Runnable {

	final ActivityHelpImage act;

	HelpImageFinishTask(ActivityHelpImage activity) {
		this.act = activity;
	}

	@Override
	public void run() {
		act.finish();
	}
}
