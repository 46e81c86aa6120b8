package com.game.motionelf.fragment;

import android.view.View;

/**
 * Pauses the loader whenever the watched view gains focus; losing focus does nothing.
 */
class ClassificationFocusListener2 implements View.OnFocusChangeListener {

    final FragmentGameClassification classification;

    ClassificationFocusListener2(FragmentGameClassification classification) {
        this.classification = classification;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            classification.pauseLoader();
        }
    }

}
