/*
 * Sets the loaded bitmap on the target unchanged, for any ImageAware, and ignores where it was
 * loaded from.
 */
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class SimpleBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display( Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom ) {
        imageAware.setImageBitmap( bitmap );
    }
}
