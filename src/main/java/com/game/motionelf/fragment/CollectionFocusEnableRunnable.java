package com.game.motionelf.fragment;

/**
 * Runnable that gives focus back to the current page's cards after a page scroll.
 */
class CollectionFocusEnableRunnable implements Runnable {
    final FragmentGMCollection collection;

    CollectionFocusEnableRunnable(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public void run() {
    	// Acts on the adapter that is current when this runs, not when it was posted.
    	collection.currentAdapter().enableFocus();
    }
}
