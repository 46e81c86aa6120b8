/*
 * Holds an initially empty raw ArrayList of items together with the location fragment it was
 * created for.
 */
package com.game.motionelf.fragment;

import java.util.ArrayList;

public class LocationDataHolder {

    final FragmentGMLocation fragment;
    public ArrayList items;

    public LocationDataHolder(FragmentGMLocation fragment) {
        this.fragment = fragment;
        this.items = new ArrayList();
    }
}
