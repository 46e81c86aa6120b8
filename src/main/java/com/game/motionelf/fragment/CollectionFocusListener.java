/*
 * Keeps a collection shelf item's selection in step with focus. The focused item is selected, and
 * its position becomes the current adapter's focus index. An item that loses focus is deselected,
 * and the index is left as it was.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.ShelfAdapter;
import com.game.motionelf.adapter.ShelfHolder;

/**
 * CollectionAdapterItem focus listener.
 */
class CollectionFocusListener implements View.OnFocusChangeListener {

    final FragmentGMCollection fragment;

    CollectionFocusListener(FragmentGMCollection fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ShelfAdapter adapter = fragment.currentAdapter();
        // The view must be a TVItemContainer tagged with a ShelfHolder, or these casts throw
        // ClassCastException.
        TVItemContainer item = (TVItemContainer) v;
        ShelfHolder holder = (ShelfHolder) item.getTag();
        if (hasFocus) {
            holder.select();
            adapter.setFocusIndex(holder.getPosition());
        } else {
            holder.deselect();
        }
    }
}
