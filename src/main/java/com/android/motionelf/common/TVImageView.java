/*
 * Defines an ImageView subclass that adds no behaviour: each constructor only passes its arguments
 * to the matching ImageView constructor.
 */
package com.android.motionelf.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TVImageView extends ImageView {

	public TVImageView(Context context) {
		super(context);
	}

	public TVImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TVImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
