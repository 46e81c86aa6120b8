/*
 * Dismisses TipPopup when its root layout is clicked, sending code 0 only if the popup was
 * showing.
 */
package com.game.motionelf.popup;

import android.view.View;

class TipRootClickListener implements android.view.View.OnClickListener
{
  final TipPopup owner;

  TipRootClickListener(TipPopup tippopup)
  {
    super();
    owner = tippopup;
  }

  public void onClick(View v)
  {
    owner.dismissAndNotify();
  }
}
