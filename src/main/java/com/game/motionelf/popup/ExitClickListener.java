/*
 * Handles clicks on ExitPopup's three buttons: it hides the popup, then sends 1 for run in
 * background, 2 for exit or 3 for cancel. Any other view sends nothing.
 */
package com.game.motionelf.popup;

import android.view.View;

class ExitClickListener implements android.view.View.OnClickListener
{
  final ExitPopup owner;

  ExitClickListener(ExitPopup exitpopup)
  {
    super();
    owner = exitpopup;
  }

  public void onClick(View v)
  {
    owner.hide();
    if (v == owner.runBackgroundButton)
      owner.resultHandler.sendEmptyMessage(1);
    else
    if (v == owner.exitButton)
      owner.resultHandler.sendEmptyMessage(2);
    else
    if (v == owner.cancelButton)
      owner.resultHandler.sendEmptyMessage(3);
  }
}
