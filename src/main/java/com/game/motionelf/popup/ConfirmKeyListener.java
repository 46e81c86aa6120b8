/*
 * Treats a D-pad Up key-down on ConfirmPopup as a confirm: it dismisses the popup, which sends
 * code 0 if it was showing, then sends code 1 and consumes the key.
 */
package com.game.motionelf.popup;

import android.view.KeyEvent;
import android.view.View;

class ConfirmKeyListener
  implements android.view.View.OnKeyListener
{
  final ConfirmPopup owner;

  ConfirmKeyListener(ConfirmPopup confirmpopup)
  {
    super();
    owner = confirmpopup;
  }

  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    boolean ret = false;
    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP)
    {
      owner.dismissAndNotify();
      owner.resultHandler.sendEmptyMessage(1);
      ret = true;
    }
    return ret;
  }
}
