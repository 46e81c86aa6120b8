/*
 * ScrollView that reports its vertical offset to one OnScrollListener: each touch event reports
 * the current offset at once, and lifting the finger starts ScrollHandler polling, which keeps
 * reporting every 5 ms until the offset settles.
 */
package com.tormeren.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TVScrollView extends ScrollView {

	public TVScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TVScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Created with the view, so it runs on the looper of the thread that constructs the view.
	 */
	Handler scrollHandler = new ScrollHandler(this);

	public boolean onTouchEvent(MotionEvent ev) {
		// Also records lastScrollY, which the handler compares against to detect that scrolling
		// has stopped.
		if (null != scrollListener)
			scrollListener.onScroll(lastScrollY = this.getScrollY());
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Polling starts on lift because a fling keeps moving after the finger leaves and
			// produces no further touch events.
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			break;
		}
		return super.onTouchEvent(ev);
	}

	int lastScrollY;
	OnScrollListener scrollListener;

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}
}
