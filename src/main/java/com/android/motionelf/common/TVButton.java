/*
 * Defines a Button whose text size, after the superclass has applied any XML or default size, is
 * multiplied by ScreenConfig.densityScale in each constructor. For example, 20px text becomes 30px
 * on a 1920-wide screen; the scale is read once at construction.
 */
package com.android.motionelf.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class TVButton extends Button{
	boolean focused = false;

	public TVButton(Context context) {
		super(context);
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() * ScreenConfig.densityScale);
	}

	public TVButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() * ScreenConfig.densityScale);
	}

	public TVButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() * ScreenConfig.densityScale);
	}

}
