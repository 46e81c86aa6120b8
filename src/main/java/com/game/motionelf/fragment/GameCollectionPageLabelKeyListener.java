/*
 * Lets the d-pad on the single collection's page label page through the collection. Left and right
 * step one page within 0 to pageCount-1 and play the matching arrow animation; up refreshes the
 * current page.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameSingleCollection
class GameCollectionPageLabelKeyListener implements android.view.View.OnKeyListener
{
    final FragmentGameSingleCollection collection;
    GameCollectionPageLabelKeyListener(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        collection = fragmentgamesinglecollection;
    }
    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Only key-down acts. Key-ups and presses at either end return false, so default handling
        // still runs.
        if (keyevent.getAction() == KeyEvent.ACTION_DOWN)
            if (keyevent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
            {
                if (collection.currentPage > 0)
                {
                    collection.moveToPage(collection.currentPage - 1);
                    collection.animateArrows(true, false);
                    return true;
                }
            } else
            if (keyevent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)
            {
                // With pageCount 3 at page 2, the test 2 < 2 fails and right is passed on.
                if (collection.currentPage < collection.pageCount - 1)
                {
                    collection.moveToPage(collection.currentPage + 1);
                    collection.animateArrows(false, true);
                    return true;
                }
            } else
            if (keyevent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)
            {
                // Up is consumed whatever the page, so the default up navigation doesn't run.
                collection.refreshCurrentPage();
                return true;
            }
        return false;
    }
}
