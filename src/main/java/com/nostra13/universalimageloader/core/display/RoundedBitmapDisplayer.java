/*
 * Displays a loaded bitmap as a RoundedDrawable built from the configured corner value and margin,
 * but only on targets wrapped as ImageViewAware; any other ImageAware makes display throw
 * IllegalArgumentException instead of showing anything.
 */
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedBitmapDisplayer implements BitmapDisplayer {

    protected final int roundPixels;
    protected final int margin;

    public RoundedBitmapDisplayer( int i ) {
        // Margin defaults to 0 when only the corner value is given.
        this( i, 0 );
    }

    public RoundedBitmapDisplayer( int i, int j ) {
        roundPixels = i;
        margin = j;
    }

    @Override
    public void display( Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom ) {
        if ( !( imageAware instanceof ImageViewAware ) ) {
            throw new IllegalArgumentException( "ImageAware should wrap ImageView. ImageViewAware is expected." );
        } else {
            imageAware.setImageDrawable( new RoundedDrawable( bitmap, roundPixels, margin ) );
            return;
        }
    }
}
