package com.game.motionelf.fragment;

/**
 * Posted task that passes the gallery to AnimUtil.animate, the same call as CollectionScrollRunnable.
 */
class CollectionRefreshRunnable implements Runnable {

    final FragmentGameCollection collection;

    CollectionRefreshRunnable(FragmentGameCollection collection) {
        this.collection = collection;
    }

    @Override
    public void run() {
        com.common.util.AnimUtil.animate(collection.cycleGallery);
    }

}
