package com.common.util;

import java.io.InputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawable resources (backgrounds, logos, help pictures) into bitmaps with little memory.
 */
public class BitmapLoader {

	/** Decodes the drawable resource resId as an RGB_565 bitmap; null if it can't be read. */
	public static Bitmap loadBitmap(Context context, int resId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 takes 2 bytes a pixel instead of 4 for ARGB_8888, and drops alpha.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream in = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			// The stream is closed even when decoding throws; a failed close is ignored.
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Another name for loadBitmap.
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		return loadBitmap(context, resId);
	}
}
