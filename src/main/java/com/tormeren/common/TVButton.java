/*
 * Button whose text size is multiplied by ScreenMetrics.widthScale once in each constructor, after
 * Button has applied the inflated or default size; ScreenMetrics.init must run before the button
 * is created for the real scale to apply.
 */
package com.tormeren.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class TVButton extends Button {
	boolean sizeScaled = false;

	public TVButton(Context context) {
		super(context);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize()
				* ScreenMetrics.widthScale);
	}

	public TVButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize()
				* ScreenMetrics.widthScale);
	}

	public TVButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize()
				* ScreenMetrics.widthScale);
	}
}
