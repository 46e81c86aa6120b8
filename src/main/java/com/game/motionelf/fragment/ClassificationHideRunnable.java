/*
 * Posted task whose run hands control to the classification fragment's pauseLoader; it keeps no
 * state of its own.
 */
package com.game.motionelf.fragment;

class ClassificationHideRunnable implements Runnable {

    final FragmentGameClassification classification;

    ClassificationHideRunnable(FragmentGameClassification classification) {
        this.classification = classification;
    }

    @Override
    public void run() {
        classification.pauseLoader();
    }

}
