/*
 * Keeps the selection highlight and the current page adapter's selected index in step with focus.
 * An item gaining focus shows its highlight and becomes the selected index; an item losing focus
 * only hides its highlight.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.NavItemHolder;
import com.game.motionelf.adapter.TVItemNavigator;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameSingleCollection
class GameCollectionFocusListener implements android.view.View.OnFocusChangeListener
{
    final FragmentGameSingleCollection collection;
    GameCollectionFocusListener(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        this.collection = fragmentgamesinglecollection;
    }
    public void onFocusChange(View view, boolean flag)
    {
        // Looked up on each focus change so it follows page switches.
        TVItemNavigator tvitemnavigator = collection.currentPageAdapter();
        NavItemHolder navitemholder = (NavItemHolder)((TVItemContainer)view).getTag();
        if (flag)
        {
            navitemholder.showSelected();
            tvitemnavigator.setSelectedIndex(navitemholder.getPosition());
        } else
        {
            // The selected index is left as it is on focus loss, so it still points at the last
            // focused item.
            navitemholder.hideSelected();
        }
    }
}
