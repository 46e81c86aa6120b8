/*
 * When run, calls reloadCategory on the classification fragment, so that a reload can be posted
 * for later.
 */
package com.game.motionelf.fragment;

class ClassificationLoadRunnable implements Runnable {

    final FragmentGameClassification fragment;

    ClassificationLoadRunnable(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadCategory();
    }
}
