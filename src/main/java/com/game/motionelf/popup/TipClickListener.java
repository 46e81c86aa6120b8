/*
 * Handles TipPopup's button clicks: it hides the popup, then sends 1 for continue or 0 for cancel,
 * which is the same code a dismissal sends.
 */
package com.game.motionelf.popup;

import android.view.View;

class TipClickListener implements android.view.View.OnClickListener
{
  final TipPopup owner;

  TipClickListener(TipPopup tippopup)
  {
    super();
    owner = tippopup;
  }

  public void onClick(View v)
  {
    owner.hide();
    if (v == owner.continueButton)
      owner.resultHandler.sendEmptyMessage(1);
    else
    if (v == owner.cancelButton)
      owner.resultHandler.sendEmptyMessage(0);
  }
}
