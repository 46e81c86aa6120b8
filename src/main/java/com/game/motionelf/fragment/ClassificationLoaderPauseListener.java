/*
 * Focus listener that calls the classification fragment's pauseLoader each time its view gains
 * focus; losing focus has no effect, and the listener keeps no state.
 */
package com.game.motionelf.fragment;

import android.view.View;

class ClassificationLoaderPauseListener implements View.OnFocusChangeListener {

    final FragmentGameClassification classification;

    ClassificationLoaderPauseListener(FragmentGameClassification classification) {
        this.classification = classification;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            classification.pauseLoader();
        }
    }

}
