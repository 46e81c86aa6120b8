/*
 * RelativeLayout that, after inflation, multiplies each direct child's positive width, height and
 * margins by ScreenMetrics.widthScale to fit a 1280-pixel design to the real width;
 * TVItemContainer inherits this behaviour.
 */
package com.tormeren.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class TVRelativeLayout extends RelativeLayout {
	boolean sizeScaled = false;

	public TVRelativeLayout(Context context) {
		super(context);
	}

	public TVRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TVRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * ScaleForScreen
	 */
	private int scale(int n) {
		// Result is truncated, e.g. 50 at widthScale 0.75 becomes 37.
		return (int) (n * ScreenMetrics.widthScale);
	}
	
	public void scaleChildren(RelativeLayout root) {
		final int childs = root.getChildCount();
		for (int i = 0; i < childs; i++) {
			final View view = root.getChildAt(i);
			// Throws ClassCastException if a child of root carries params other than
			// RelativeLayout's.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			// Negative sizes such as MATCH_PARENT and WRAP_CONTENT, and zero, are skipped.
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
		// Scaling changes the params in place, so it must happen only once per inflated child.
		scaleChildren(this);
	}
}
