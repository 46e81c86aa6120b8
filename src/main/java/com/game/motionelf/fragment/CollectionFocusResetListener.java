/*
 * When the view gains focus, it clears the collection fragment's hidden flag and sends empty
 * message 0 to its main handler; losing focus does nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class CollectionFocusResetListener implements View.OnFocusChangeListener {
    final FragmentGMCollection collection;

    CollectionFocusResetListener(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            collection.hidden = false;
            collection.mainHandler.sendEmptyMessage(0);
        }
    }
}
