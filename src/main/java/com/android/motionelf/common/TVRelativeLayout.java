/*
 * Defines a RelativeLayout that, once its XML children are inflated, multiplies their positive
 * sizes and margins by ScreenConfig.densityScale, so layouts designed for a 1280-wide screen
 * stretch to the real width.
 */
package com.android.motionelf.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class TVRelativeLayout extends RelativeLayout {
	boolean focused = false;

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
	 * Truncates toward zero, e.g. 15 at scale 1.5 gives 22.
	 */
	private int scale(int val) {
	       return (int)((float) val * ScreenConfig.densityScale);
	}
	
	public void scaleChildren(RelativeLayout container) {
		int count = container.getChildCount();
	    for(int i=0; i < count; i++) {
	    	View child = container.getChildAt(i);
	    	// The cast relies on every child holding RelativeLayout params.
	    	LayoutParams param = (LayoutParams)child.getLayoutParams();

	    	// Only positive values are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero
	    	// margins stay unchanged.
	    	if (param.width > 0) {
	    		param.width = scale(param.width);
	    	}
	    	if (param.height > 0) {
	    		param.height = scale(param.height);
	    	}
	    	if (param.leftMargin > 0) {
	    		param.leftMargin = scale(param.leftMargin);
	    	}
	    	if (param.rightMargin > 0) {
	    		param.rightMargin = scale(param.rightMargin);
	    	}
	    	if (param.topMargin > 0) {
	    		param.topMargin = scale(param.topMargin);
	    	}
	    	if (param.bottomMargin > 0) {
	    		param.bottomMargin = scale(param.bottomMargin);
	    	}
	    }
	}

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        scaleChildren(this);
    }
}
