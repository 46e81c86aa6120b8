package com.game.motionelf.fragment;

/**
 * Posted task that passes the gallery to AnimUtil.animate.
 */
class CollectionScrollRunnable implements Runnable {

    final FragmentGameCollection collection;

    CollectionScrollRunnable(FragmentGameCollection collection) {
        this.collection = collection;
    }

    @Override
    public void run() {
        com.common.util.AnimUtil.animate(collection.cycleGallery);
    }

}
