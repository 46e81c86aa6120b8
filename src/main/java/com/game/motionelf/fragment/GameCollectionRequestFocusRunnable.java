/*
 * Gives focus back to the item last clicked, as recorded by GameCollectionClickListener, and does
 * nothing while no item has been recorded.
 */
package com.game.motionelf.fragment;

class GameCollectionRequestFocusRunnable implements Runnable
{
    final FragmentGameSingleCollection collection;
    GameCollectionRequestFocusRunnable(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        collection = fragmentgamesinglecollection;
    }
    public void run()
    {
        if (collection.focusedView != null)
        {
            collection.focusedView.requestFocusFromTouch();
            collection.focusedView.requestFocus();
        }
    }
}
