/*
 * Styles the single collection's page label by its focus. On gaining focus the label turns white
 * and the arrows show; on losing it the label returns to grey-blue and the arrows hide.
 */
package com.game.motionelf.fragment;

import android.graphics.Color;
import android.view.View;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameSingleCollection
class GameCollectionPageLabelFocusListener implements android.view.View.OnFocusChangeListener
{
    final FragmentGameSingleCollection collection;
    GameCollectionPageLabelFocusListener(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        collection = fragmentgamesinglecollection;
    }
    public void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            // This listener sets the flag true only on focus and false only on blur, always in
            // step with the arrows' visibility.
            collection.arrowAnimationDisabled = true;
            collection.pageLabel.setTextColor(Color.rgb(255, 255, 255));
            collection.setArrowsVisible(true);
        } else
        {
            collection.arrowAnimationDisabled = false;
            collection.pageLabel.setTextColor(Color.rgb(175, 180, 194));
            collection.setArrowsVisible(false);
        }
    }
}
