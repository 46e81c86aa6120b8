package com.game.motionelf.fragment;

/**
 * Posted task that loads the next page of games.
 */
class ClassificationRefreshRunnable2 implements Runnable {

    final FragmentGameClassification classification;

    ClassificationRefreshRunnable2(FragmentGameClassification classification) {
        this.classification = classification;
    }

    @Override
    public void run() {
        classification.loadNextPage();
    }

}
