/*
 * Polls a TVScrollView after a touch ends: each message compares the current offset with
 * lastScrollY, reschedules itself 5 ms later while they differ, and reports the offset to the
 * view's listener.
 */
package com.tormeren.common;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final TVScrollView scrollView;

	ScrollHandler(TVScrollView list) {
		super();
		this.scrollView = list;
	}

	public void handleMessage(Message msg) {
		int y = scrollView.getScrollY();
		if (scrollView.lastScrollY != y) {
			// Still scrolling: remember the position and check again shortly.
			scrollView.lastScrollY = y;
			scrollView.scrollHandler.sendMessageDelayed(
					scrollView.scrollHandler.obtainMessage(), 5);
		}
		// Reports on every poll, including the last one where the offset has stopped changing.
		if (scrollView.scrollListener != null)
			scrollView.scrollListener.onScroll(y);
	}
};
