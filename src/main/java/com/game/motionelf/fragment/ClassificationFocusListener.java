/*
 * Keeps a classification card's selection highlight in step with focus. The focused card shows its
 * selection, and its position becomes the current grid page adapter's focus index. A card that
 * loses focus hides its selection but leaves the index unchanged.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.CardHolder;
import com.game.motionelf.adapter.RecommendCardAdapter;

/**
 * CardItem focus listener.
 */
class ClassificationFocusListener implements View.OnFocusChangeListener {

    final FragmentGameClassification fragment;

    ClassificationFocusListener(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        RecommendCardAdapter adapter = fragment.currentGridPage();
        // The view must be a TVItemContainer whose tag is a CardHolder, or these casts throw
        // ClassCastException.
        TVItemContainer item = (TVItemContainer) v;
        CardHolder holder = (CardHolder) item.getTag();
        if (hasFocus) {
            holder.showSelection();
            adapter.setFocusIndex(holder.getPosition());
        } else {
            holder.hideSelection();
        }
    }
}
