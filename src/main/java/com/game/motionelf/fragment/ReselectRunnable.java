/*
 * Restores the games grid's selection to the position saved by the left-edge key handling,
 * reaching the fragment through the key listener's host.
 */
package com.game.motionelf.fragment;

class ReselectRunnable implements Runnable {
	ReselectRunnable(CmRightKeyListener cmrightkeylistener) {
		host = cmrightkeylistener;

	}

	public void run() {
		host.host.gridView.setSelection(host.host.lastSelectedPosition);
	}

	final CmRightKeyListener host;
}
