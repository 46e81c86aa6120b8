package com.common.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Focus and click effects of the TV screens: a view takes the focus with a short zoom.
 * The callers name the one effect in several ways; each name below hands on to requestFocus.
 */
public class AnimUtil {

	/**
	 * Length of one zoom leg; with one reversed repeat, the whole effect lasts 300 ms.
	 */
	private static final long ZOOM_MILLIS = 150;

	/** Gives the view the focus; with animated, it zooms in briefly as it takes it. */
	public static void requestFocus(View view, boolean animated) {
		// A null view is ignored, so every alias below accepts null too.
		if (view == null)
			return;
		// Made focusable first, since requestFocus does nothing on a view that can't take focus.
		view.setFocusable(true);
		view.requestFocus();
		if (animated) {
			// Scales to 110% around the view's centre, at 0.5 of its own width and height.
			ScaleAnimation zoom = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			zoom.setDuration(ZOOM_MILLIS);
			// The one reversed repeat brings the view back to full size, so no zoom is left
			// afterwards.
			zoom.setRepeatCount(1);
			zoom.setRepeatMode(Animation.REVERSE);
			view.startAnimation(zoom);
		}
	}

	/**
	 * Turns the view round and round, as the logo behind the start images does while they load.
	 * It turns its rotation property, so once the view is hidden it is no longer drawn.
	 */
	public static void startRotation(View view) {
		// One turn a second at an even speed; it repeats until the animator is cancelled.
		ObjectAnimator turn = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
		turn.setDuration(1000);
		turn.setRepeatCount(ValueAnimator.INFINITE);
		turn.setInterpolator(new LinearInterpolator());
		turn.start();
	}

	/**
	 * The one-argument forms always animate; the two-argument forms pass the flag on.
	 */
	public static void animate(View view) { requestFocus(view, true); }

	public static void animate(View view, boolean animated) { requestFocus(view, animated); }

	public static void animateClick(View view, boolean animated) { requestFocus(view, animated); }

	public static void animateFocus(View view, boolean animated) { requestFocus(view, animated); }

	public static void animateView(View view) { requestFocus(view, true); }

	public static void animateView(View view, boolean animated) { requestFocus(view, animated); }

	public static void attach(View view) { requestFocus(view, true); }

	public static void focus(View view) { requestFocus(view, true); }

	public static void focusAnimated(View view, boolean animated) { requestFocus(view, animated); }

	public static void focusView(View view) { requestFocus(view, true); }

	public static void highlight(View view) { requestFocus(view, true); }

	public static void highlight(View view, boolean animated) { requestFocus(view, animated); }

	public static void moveFocus(View view) { requestFocus(view, true); }

	public static void playClickAnim(View view, boolean animated) { requestFocus(view, animated); }

	public static void playFocusAnim(View view) { requestFocus(view, true); }

	public static void playFocusAnim(View view, boolean animated) { requestFocus(view, animated); }

	public static void playPressAnim(View view) { requestFocus(view, true); }

	public static void setFocus(View view) { requestFocus(view, true); }

	public static void setFocus(View view, boolean animated) { requestFocus(view, animated); }

	public static void setupFocus(View view) { requestFocus(view, true); }
}
