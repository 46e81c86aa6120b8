/*
 * Only ACTION_DOWN events are handled; key-up events and other keys return false so default
 * handling still runs. Left moves to currentPage - 1 while above 0, and right moves to currentPage
 * + 1 while below pageCount - 1, each followed by animateArrows with the flag for its side set. Up
 * calls updateEmptyState and is always consumed.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad handling for the page label: left and right step through the pages, and up returns focus to
 * the cards.
 */
class CollectionKeyListener implements View.OnKeyListener {

    final FragmentGMCollection collection;

    CollectionKeyListener(FragmentGMCollection collection) {
        this.collection = collection;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // On page 0, left is not consumed and returns false, so the framework handles the
                // key.
                if (collection.currentPage > 0) {
                    collection.scrollToPage(collection.currentPage - 1);

                    collection.animateArrows(true, false);

                    return true;

                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // currentPage stays within 0 to pageCount - 1.
                if (collection.currentPage < collection.pageCount - 1) {
                    collection.scrollToPage(collection.currentPage + 1);

                    collection.animateArrows(false, true);

                    return true;

                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                collection.updateEmptyState();
                return true;

            }
        }

        return false;

    }

}
