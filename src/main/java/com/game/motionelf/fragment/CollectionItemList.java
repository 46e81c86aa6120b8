/*
 * Holds an initially empty raw list of items together with the collection fragment it belongs to.
 */
package com.game.motionelf.fragment;

import java.util.ArrayList;

public class CollectionItemList {
    public ArrayList items;
    final FragmentGMCollection collection;

    public CollectionItemList(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
        this.items = new ArrayList();
    }
}
