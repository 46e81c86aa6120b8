/*
 * Process-wide screen size and scale factors; the defaults assume a 1280x720 screen at 160 dpi
 * until init copies real DisplayMetrics.
 */
package com.tormeren.common;

import android.util.DisplayMetrics;
import android.util.Log;

public class ScreenMetrics {
	public static int screenWidth = 1280,screenHeight = 720,baseHeight = 720;
	public static float densityDpi = 160,widthScale = 1,dpScale = 1,densityRatio=1;
	
	public static void init(DisplayMetrics dm) {
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Stores the size landscape-style, so screenWidth always holds the longer side whatever
		// the current orientation.
		if(screenWidth < screenHeight){
			int a = screenWidth;
			screenWidth = screenHeight;
			screenHeight = a;
		}
		densityDpi = dm.densityDpi;
		// Scales against a 1280-pixel-wide design; e.g. 1920 px wide at 320 dpi gives widthScale
		// 1.5, dpScale 0.75 and densityRatio about 1.33.
		widthScale = 1.0f * screenWidth / 1280;
		dpScale = widthScale * 160 / densityDpi;
		densityRatio = densityDpi/240;
		Log.e("screen init", "initializeDisplay[" + densityDpi + "]" + screenWidth + ";" + screenHeight + ";" + widthScale+ ";" + dpScale);
	}
}
