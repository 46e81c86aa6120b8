/*
 * When run, calls loadCurrentPage on the collection, so a page reload can be posted or delayed as
 * a Runnable.
 */
package com.game.motionelf.fragment;

class GameCollectionUpdateRunnable implements Runnable
{
    final FragmentGameSingleCollection collection;
    GameCollectionUpdateRunnable(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        collection = fragmentgamesinglecollection;
    }
    public void run()
    {
        collection.loadCurrentPage();
    }
}
