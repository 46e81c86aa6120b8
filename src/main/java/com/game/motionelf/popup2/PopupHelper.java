/*
 * Wraps a PopupWindow. setup builds the window around a content view, makes it focusable and
 * closable by outside touches, and installs a dismiss listener that posts code 100 to the given
 * handler. setSize, showAt and dismiss all act on that window, so setup must run first. isShowing,
 * showAt and dismiss handle a missing window, but setSize does not.
 */
package com.game.motionelf.popup2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.game.motionelf.R;

public class PopupHelper {

    Handler handler = null;
    private Context context;
	private PopupWindow popupWindow = null;
	/**
	 * When true, setup gives the window an empty BitmapDrawable background; when false, it sets
	 * none.
	 */
	private boolean hasBackground = true;
	public View view = null;

	public PopupHelper(Context c) {
		context = c;
	}
	public PopupHelper(Context c , boolean has) {
		context = c;
		hasBackground = has;
	}

	public void setSize(int w, int h) {
		popupWindow.setWidth(w);
		popupWindow.setHeight(h);
	}
	
	public void setup(View v, Handler h) {
		view = v;
		handler = h;
		popupWindow = new PopupWindow(context);

		popupWindow.setContentView(view);
		
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		
		if(hasBackground){
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}else{
			popupWindow.setBackgroundDrawable(null);
		}

		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	public boolean isShowing() {
		boolean b = false;
		if(popupWindow != null){
			b = popupWindow.isShowing();
		}

		return b;
	}

	/**
	 * anim picks the animation style: 0 top pulldown, 1 bottom pullup, 2 and 3 the horizontal
	 * styles, 4 fade. Other values keep the current style. Returns false only when setup has not
	 * run.
	 */
	public boolean showAt(int anim, View anchor, int posGrav, int x, int y) {
		boolean b = true;
		if (popupWindow != null) {
			if (anim == 0) {
				popupWindow.setAnimationStyle(R.style.vertical_top_pulldown);
			} else if (anim == 1) {
				popupWindow.setAnimationStyle(R.style.vertical_bottom_pullup);
			} else if (anim == 2) {
				popupWindow.setAnimationStyle(R.style.horizontal_pulldown_out_in);
			} else if (anim == 3) {
				popupWindow.setAnimationStyle(R.style.horizontal_pulldown_in_out);
			} else if (anim == 4) {
				popupWindow.setAnimationStyle(R.style.fade_in_out);
			}

			popupWindow.showAtLocation(anchor, posGrav, x, y);
			popupWindow.update();
		} else {
			b = false;
		}

		return b;
	}

	/**
	 * Returns true only when a showing window was dismissed, which also fires the dismiss listener
	 * and its code 100 message.
	 */
	public boolean dismiss() {
		boolean b = false;
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				b = true;
			} else {
				b = false;
			}
		}

		return b;
	}

}
