package com.tormeren.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TVGridViewWithNoScroll extends GridView {
	public TVGridViewWithNoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TVGridViewWithNoScroll(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Allow the grid to take the full height of its items so it never scrolls.
		int w, h;
		w = widthMeasureSpec;
		// AT_MOST with a huge size lets the grid measure every row; shifting by 2 keeps the value
		// inside the spec's size bits.
		h = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);

		super.onMeasure(w, h);
	}
}
