/*
 * Resets the single collection's left arrow to its normal icon without changing its visibility;
 * the hide variant also makes it invisible.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class GameCollectionLeftArrowRunnable implements Runnable
{
    final FragmentGameSingleCollection collection;
    GameCollectionLeftArrowRunnable(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        this.collection = fragmentgamesinglecollection;
    }
    public void run()
    {
        collection.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
    }
}
