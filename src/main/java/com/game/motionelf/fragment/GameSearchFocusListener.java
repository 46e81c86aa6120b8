/*
 * Reacts to focus changes on the result list. On gain, and only once selectReady is set, it posts
 * a runnable that selects the first row. On loss, it clears the selection and hides the badge of
 * the last selected row.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.adapter.SearchItemHolder;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameSearch
class GameSearchFocusListener implements android.view.View.OnFocusChangeListener
{
    final FragmentGameSearch fragment;
    GameSearchFocusListener(FragmentGameSearch fragmentgamesearch)
    {
        this.fragment = fragmentgamesearch;
    }
    public void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            // postAtFrontOfQueue makes the selection run ahead of other pending focusHandler work.
            if (fragment.selectReady)
                fragment.focusHandler.postAtFrontOfQueue(new GameSearchSelectFirstRunnable(this));
        } else
        {
            fragment.listView.setSelection(-1);
            // selectedItemView stays null until a row has been selected.
            if (fragment.selectedItemView != null)
            {
                SearchItemHolder searchitemholder = (SearchItemHolder)fragment.selectedItemView.getTag();
                searchitemholder.cornerBadge.setVisibility(View.INVISIBLE);
            }
        }
    }
}
