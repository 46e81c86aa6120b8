package com.game.motionelf.fragment;

/**
 * Posted task that passes the gallery to com.b.a.c.a.
 */
class CollectionScrollRunnable implements Runnable {

    final FragmentGameCollection collection;

    CollectionScrollRunnable(FragmentGameCollection collection) {
        this.collection = collection;
    }

    @Override
    public void run() {
        com.b.a.c.a(collection.cycleGallery);
    }

}
