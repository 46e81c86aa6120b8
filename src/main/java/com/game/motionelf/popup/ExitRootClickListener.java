/*
 * Dismisses ExitPopup when its root layout is clicked; code 0 is sent only if the popup was
 * showing.
 */
package com.game.motionelf.popup;

import android.view.View;

class ExitRootClickListener implements android.view.View.OnClickListener
{
  final ExitPopup owner;

  ExitRootClickListener(ExitPopup exitpopup)
  {
    super();
    owner = exitpopup;
  }

  public void onClick(View v)
  {
    owner.dismissAndNotify();
  }
}
