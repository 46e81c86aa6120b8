package com.game.motionelf.fragment;

/**
 * Runnable that binds the current page and its neighbours when posted.
 */
class CollectionReloadRunnable implements Runnable {
    final FragmentGMCollection collection;

    CollectionReloadRunnable(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public void run() {
    	collection.refreshPages();
    }
}
