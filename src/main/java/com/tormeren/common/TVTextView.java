/*
 * TextView whose text size, once TextView has set it from attributes or defaults, is multiplied by
 * ScreenMetrics.widthScale in every constructor; e.g. 18 px becomes 27 px at widthScale 1.5. Sizes
 * set later through setTextSize are not scaled.
 */
package com.tormeren.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TVTextView extends TextView{
	public TVTextView(Context context) {
		super(context);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize()
				* ScreenMetrics.widthScale);
	}
	
	public TVTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize()
				* ScreenMetrics.widthScale);
	}

	public TVTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize()
				* ScreenMetrics.widthScale);
	}
}
