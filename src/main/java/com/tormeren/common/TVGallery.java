/*
 * Gallery that offers every key event to one registered listener before its own handling: a true
 * return consumes the event, otherwise normal Gallery dispatch runs.
 */
package com.tormeren.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

public class TVGallery extends Gallery {

	public TVGallery(Context context) {
		super(context);
	}

	public TVGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TVGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private OnKeyListener keyListener;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (keyListener != null
				&& keyListener.onKey(this, event.getKeyCode(), event))
			return true;
		else
			return super.dispatchKeyEvent(event);
	}

	/**
	 * Key events are offered to this listener before the gallery handles them.
	 */
	public void setOnKeyListener(OnKeyListener keyListener) {
		// Overrides View.setOnKeyListener without calling super, so the listener is invoked only
		// from dispatchKeyEvent, ahead of the gallery's own key handling.
		this.keyListener = keyListener;
	}
}
