package com.game.motionelf.fragment;

/**
 * Runnable that reloads the collection when posted.
 */
class CollectionReloadRunnable implements Runnable {
    final FragmentGMCollection collection;

    CollectionReloadRunnable(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public void run() {
    	collection.reloadCollection();
    }
}
