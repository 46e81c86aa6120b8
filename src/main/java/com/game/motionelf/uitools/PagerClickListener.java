/*
 * Click listener that keeps the VerticalViewPager passed to its constructor in the final pager
 * field.
 */
package com.game.motionelf.uitools;

import android.view.View;

class PagerClickListener
    implements android.view.View.OnClickListener
{

    final VerticalViewPager pager;

    PagerClickListener(VerticalViewPager verticalviewpager)
    {
        pager = verticalviewpager;
    }

    public void onClick(View view)
    {
    }
}
