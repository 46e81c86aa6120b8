/*
 * Resets the right arrow of a FragmentGMCollection to its normal icon when run, changing only the
 * image and never its visibility.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class GMCollectionRightArrowRunnable implements Runnable
{

    GMCollectionRightArrowRunnable(FragmentGMCollection fragmentgmcollection)
    {
    	this.collection = fragmentgmcollection;
    }
    public void run()
    {
        this.collection.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
    }
    
    final FragmentGMCollection collection;
}
