/*
 * Resets the single collection's right arrow to its normal icon without changing its visibility;
 * the hide variant also makes it invisible.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class GameCollectionRightArrowRunnable implements Runnable
{
    final FragmentGameSingleCollection collection;
    GameCollectionRightArrowRunnable(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        this.collection = fragmentgamesinglecollection;
    }
    public void run()
    {
        collection.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
    }
}
