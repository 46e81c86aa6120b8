/*
 * Creates VerticalViewPager.SavedState objects for the support ParcelableCompat helper, either by
 * reading one from a Parcel with the given class loader or by allocating an array of the requested
 * length.
 */
package com.game.motionelf.uitools;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator
    implements ParcelableCompatCreatorCallbacks
{

    SavedStateCreator()
    {
    }

    public VerticalViewPager.SavedState createSavedState(Parcel parcel, ClassLoader classloader)
    {
        return new VerticalViewPager.SavedState(parcel, classloader);
    }

    public VerticalViewPager.SavedState[] newSavedStateArray(int i)
    {
        return new VerticalViewPager.SavedState[i];
    }

    /**
     * The untyped callbacks required by the interface forward to the typed methods above, so both
     * paths build the same objects.
     */
    public Object createFromParcel(Parcel parcel, ClassLoader classloader)
    {
        return createSavedState(parcel, classloader);
    }

    public Object[] newArray(int i)
    {
        return newSavedStateArray(i);
    }
}
