/*
 * Declares a callback that receives two FragmentListAdapter arguments; implementations decide what
 * to do with them.
 */
package com.game.motionelf.uitools;

import com.game.motionelf.adapter.FragmentListAdapter;

interface ItemPairCallback
{
    void onItemsSwapped(FragmentListAdapter fragmentlistadapter, FragmentListAdapter fragmentlistadapter1);
}
