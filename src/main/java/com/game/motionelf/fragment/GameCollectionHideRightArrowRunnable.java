/*
 * Hides the collection's right arrow after first resetting it to its normal icon, so it comes back
 * unhighlighted when next shown; INVISIBLE keeps its layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class GameCollectionHideRightArrowRunnable implements Runnable
{
    final FragmentGameSingleCollection collection;
    GameCollectionHideRightArrowRunnable(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        collection = fragmentgamesinglecollection;
    }
    public void run()
    {
        collection.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
        collection.rightArrow.setVisibility(View.INVISIBLE);
    }
}
