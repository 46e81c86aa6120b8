/*
 * Dismisses ConfirmPopup when its root layout is clicked; code 0 is sent only if the popup was
 * showing.
 */
package com.game.motionelf.popup;

import android.view.View;

class ConfirmRootClickListener implements android.view.View.OnClickListener
{
  final ConfirmPopup owner;

  ConfirmRootClickListener(ConfirmPopup confirmpopup)
  {
    super();
    owner = confirmpopup;
  }

  public void onClick(View v)
  {
    owner.dismissAndNotify();
  }
}
