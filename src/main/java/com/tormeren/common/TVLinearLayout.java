/*
 * LinearLayout that, once inflated, multiplies each direct child's positive width, height and
 * margins by ScreenMetrics.widthScale, so sizes written for a 1280-pixel-wide design follow the
 * actual screen width.
 */
package com.tormeren.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TVLinearLayout extends LinearLayout {
	boolean sizeScaled = false;

	public TVLinearLayout(Context context) {
		super(context);
	}

	public TVLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TVLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * ScaleForScreen
	 */
	private int scale(int n) {
		// Truncates toward zero; e.g. 100 at widthScale 1.5 gives 150, and 33 at 0.75 gives 24.
		return (int) (n * ScreenMetrics.widthScale);
	}

	public void scaleChildren(LinearLayout root) {
		final int childs = root.getChildCount();
		for (int i = 0; i < childs; i++) {
			final View view = root.getChildAt(i);
			// The cast needs every child of root to hold LinearLayout params; any other params
			// type throws ClassCastException.
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			// Only positive values are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero
			// stay as they are.
			if (params.width > 0)
				params.width = scale(params.width);
			if (params.height > 0)
				params.height = scale(params.height);
			if (params.leftMargin > 0)
				params.leftMargin = scale(params.leftMargin);
			if (params.rightMargin > 0)
				params.rightMargin = scale(params.rightMargin);
			if (params.topMargin > 0)
				params.topMargin = scale(params.topMargin);
			if (params.bottomMargin > 0)
				params.bottomMargin = scale(params.bottomMargin);
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Runs once after inflation; calling scaleChildren again would scale the same params a
		// second time.
		scaleChildren(this);
	}
}
