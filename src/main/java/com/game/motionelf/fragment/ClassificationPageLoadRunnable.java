/*
 * Posted task that calls loadNextPage on the classification fragment when run; it keeps only that
 * fragment reference.
 */
package com.game.motionelf.fragment;

class ClassificationPageLoadRunnable implements Runnable {

    final FragmentGameClassification classification;

    ClassificationPageLoadRunnable(FragmentGameClassification classification) {
        this.classification = classification;
    }

    @Override
    public void run() {
        classification.loadNextPage();
    }

}
