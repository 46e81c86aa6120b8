/*
 * When run, re-enables focus on the classification fragment's current grid page adapter, which is
 * looked up at run time rather than when the runnable is built.
 */
package com.game.motionelf.fragment;

class ClassificationFocusEnableRunnable implements Runnable {

    final FragmentGameClassification fragment;

    ClassificationFocusEnableRunnable(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.currentGridPage().enableFocus();
    }
}
