package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad handling for the collection strip: left and right step through the items, and up opens the
 * menu.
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
                // At either end the key is not consumed, so the default focus search handles it.
                if (collection.currentIndex > 0) {
                    collection.selectItem(collection.currentIndex - 1);

                    // The first flag marks the left arrow as pressed and the second the right one.
                    collection.setArrowsSelected(true, false);

                    return true;

                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // currentIndex stays within 0 to itemCount - 1.
                if (collection.currentIndex < collection.itemCount - 1) {
                    collection.selectItem(collection.currentIndex + 1);

                    collection.setArrowsSelected(false, true);

                    return true;

                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                collection.openMenu();
                return true;

            }
        }

        return false;

    }

}
