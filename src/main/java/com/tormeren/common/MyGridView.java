/*
 * GridView with a public measuring flag: onMeasure sets it to true before measuring and onLayout
 * clears it before laying out, so code reading it can tell whether the grid is between a measure
 * pass and the layout that follows.
 */
package com.tormeren.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean measuring = false;

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		measuring = false;
		super.onLayout(changed, l, t, r, b);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuring = true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
