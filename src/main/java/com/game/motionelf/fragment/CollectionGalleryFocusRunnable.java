package com.game.motionelf.fragment;

/**
 * Posted task that passes the gallery to AnimUtil.animate, the same call as CollectionScrollRunnable.
 */
class CollectionGalleryFocusRunnable implements Runnable {

    final FragmentGameCollection collection;

    CollectionGalleryFocusRunnable(FragmentGameCollection collection) {
        this.collection = collection;
    }

    @Override
    public void run() {
        // Reads cycleGallery when it runs; AnimUtil ignores a null gallery.
        com.common.util.AnimUtil.animate(collection.cycleGallery);
    }

}
