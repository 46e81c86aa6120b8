package com.game.motionelf.fragment;

/**
 * Runnable that reloads the collection item list when posted.
 */
class CollectionRefreshRunnable2 implements Runnable {
    final FragmentGMCollection collection;

    CollectionRefreshRunnable2(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public void run() {
    	collection.getItemList().reload();
    }
}
