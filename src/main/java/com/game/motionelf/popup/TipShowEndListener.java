/*
 * Continues TipPopup's hint loop: when the first hint's animation ends, the second hint is started
 * with a 500 ms delay.
 */
package com.game.motionelf.popup;

import android.view.animation.Animation;

class TipShowEndListener
  implements android.view.animation.Animation.AnimationListener
{
  final TipPopup owner;

  TipShowEndListener(TipPopup tippopup)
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
    owner.showSecondHint(500);
  }
}
