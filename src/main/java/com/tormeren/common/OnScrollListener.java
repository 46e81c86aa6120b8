/*
 * Callback that TVScrollView and ScrollHandler call with the scroll view's current vertical
 * offset.
 */
package com.tormeren.common;

public interface OnScrollListener {
	void onScroll(int scrollY);
}
