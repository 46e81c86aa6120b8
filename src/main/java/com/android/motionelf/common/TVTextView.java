/*
 * Defines a TextView whose initial text size, from XML or the default, is multiplied by
 * ScreenConfig.densityScale in each constructor, e.g. 24px at scale 0.75 on a 960-wide screen
 * becomes 18px.
 */
package com.android.motionelf.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TVTextView extends TextView {

	public TVTextView(Context context) {
		super(context);
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() * ScreenConfig.densityScale);
	}

	public TVTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() * ScreenConfig.densityScale);
	}

	public TVTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() * ScreenConfig.densityScale);
	}

}
