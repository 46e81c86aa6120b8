/*
 * Posted task that sets the gallery selection to selectedPosition as it stands when the task runs,
 * not when it was posted.
 */
package com.game.motionelf.fragment;

class CollectionSelectRunnable implements Runnable {

    final FragmentGameCollection collection;

    CollectionSelectRunnable(FragmentGameCollection collection) {
        this.collection = collection;
    }

    @Override
    public void run() {
        collection.cycleGallery.setSelection(collection.selectedPosition);
    }

}
