/*
 * Plays the click animation on any clicked view, then sends message 6 with no payload to the main
 * activity's handler; which view was clicked is never checked.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.common.util.AnimUtil;
import com.game.motionelf.activity.ActivityMotionelf;

class GameCollectionSettingsClickListener implements android.view.View.OnClickListener
{
    final FragmentGameSingleCollection collection;
    GameCollectionSettingsClickListener(FragmentGameSingleCollection fragmentgamesinglecollection)
    {
        collection = fragmentgamesinglecollection;
    }
    public void onClick(View view)
    {
        AnimUtil.playClickAnim(view, true);
        ActivityMotionelf.getInstance().mainHandler.sendEmptyMessage(6);
    }
}
