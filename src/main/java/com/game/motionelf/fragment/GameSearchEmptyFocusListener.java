/*
 * Focus listener whose onFocusChange does nothing, for views where a focus change needs no
 * reaction.
 */
package com.game.motionelf.fragment;

import android.view.View;

class GameSearchEmptyFocusListener implements android.view.View.OnFocusChangeListener
{
    final FragmentGameSearch fragment;
    GameSearchEmptyFocusListener(FragmentGameSearch fragmentgamesearch)
    {
        this.fragment = fragmentgamesearch;
    }
    public void onFocusChange(View view, boolean flag)
    {
    }
}
