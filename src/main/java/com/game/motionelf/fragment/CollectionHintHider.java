/*
 * Runnable that resets the collection screen's left arrow to its normal icon and then hides it.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class CollectionHintHider implements Runnable {
    final FragmentGMCollection collection;

    CollectionHintHider(FragmentGMCollection fragmentGMCollection) {
        collection = fragmentGMCollection;
    }

    @Override
    public void run() {
        collection.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
        // INVISIBLE rather than GONE keeps the arrow's layout space, so neighbouring views do not
        // shift.
        collection.leftArrow.setVisibility(View.INVISIBLE);
    }
}
