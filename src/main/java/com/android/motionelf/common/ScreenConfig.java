/*
 * Keeps global display figures that initDisplay fills from the default display and that the TV
 * views read statically. Until initDisplay runs, the fields hold defaults for a 1280x720 screen at
 * default density, so it should be called before those views are created.
 */
package com.android.motionelf.common;

import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class ScreenConfig {
	public static int   screenWidth = 1280;
	public static int   screenHeight = 720;
	public static int   baseHeight = 720;
	public static float densityDpi = (float)DisplayMetrics.DENSITY_DEFAULT;
	public static float densityScale = 1.0f;
	public static float scaleFactor = 1.0f;

	public static void initDisplay(WindowManager wm) {
		final DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		// From API 17 the real size, including system bars, is used; otherwise the metrics size is
		// used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // Build.VERSION_CODES.JELLY_BEAN_MR1
		    // real size of the display
		    Point point = new Point();
		    try {
		        wm.getDefaultDisplay().getRealSize(point);
		        screenWidth = point.x;
		        screenHeight = point.y;
		    } catch (NoSuchMethodError e){
		        Log.i("error", "it can't work");
		        screenWidth = metrics.widthPixels;
		        screenHeight = metrics.heightPixels;
		    }
		} 
		else {
		    screenWidth = metrics.widthPixels;
		    screenHeight = metrics.heightPixels;
		}
		
		// Swaps the sides so the stored size is always landscape, e.g. 720x1280 becomes 1280x720.
		if(screenWidth < screenHeight) {
			int tmp = screenWidth;
			screenWidth = screenHeight;
			screenHeight = tmp;
		}
		
		densityDpi = (float)(metrics.densityDpi);
		// densityScale is the width relative to 1280, e.g. 1920 gives 1.5; scaleFactor also
		// divides by the density ratio, so at 240 dpi it is 1.5*160/240 = 1.0.
		densityScale = 1.0f * screenWidth / 1280;
		scaleFactor = densityScale * (float)DisplayMetrics.DENSITY_DEFAULT / densityDpi;
		
		Log.e("screen init", "initializeDisplay"+screenWidth+";"+screenHeight+
				";"+densityScale+";"+scaleFactor);
    }
}
