/*
 * Ends one round of TipPopup's hint loop: when the second hint's animation ends, the first hint is
 * started again with a 500 ms delay.
 */
package com.game.motionelf.popup;

import android.view.animation.Animation;

class TipHideEndListener
  implements android.view.animation.Animation.AnimationListener
{
  final TipPopup owner;

  TipHideEndListener(TipPopup tippopup)
  {
    super();
    owner = tippopup;
  }

  public void onAnimationStart(Animation animation)
  {
  }

  public void onAnimationRepeat(Animation animation)
  {
  }

  public void onAnimationEnd(Animation animation)
  {
    owner.showFirstHint(500);
  }
}
