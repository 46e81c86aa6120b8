/*
 * When run, calls enableFocus on whatever adapter currentPageAdapter returns at run time, so it
 * affects the page shown then, not the page shown when it was posted.
 */
package com.game.motionelf.fragment;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameSingleCollection
class GameCollectionFocusEnableRunnable implements Runnable
{
    final FragmentGameSingleCollection collection;
    GameCollectionFocusEnableRunnable(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        collection = fragmentgamesinglecollection;
    }
    public void run()
    {
        collection.currentPageAdapter().enableFocus();
    }
}
