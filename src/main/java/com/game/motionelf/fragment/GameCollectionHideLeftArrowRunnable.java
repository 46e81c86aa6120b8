/*
 * Hides the collection's left arrow after first resetting it to its normal icon, so it comes back
 * unhighlighted when next shown; INVISIBLE keeps its layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class GameCollectionHideLeftArrowRunnable implements Runnable
{
    final FragmentGameSingleCollection collection;
    GameCollectionHideLeftArrowRunnable(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        collection = fragmentgamesinglecollection;
    }
    public void run()
    {
        collection.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
        collection.leftArrow.setVisibility(View.INVISIBLE);
    }
}
