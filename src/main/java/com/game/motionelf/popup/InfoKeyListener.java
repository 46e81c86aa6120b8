/*
 * Handles a D-pad Up key-down for InfoPopup: it dismisses the popup, which sends code 0 with
 * "hide" if it was showing, then sends a bare code 0 and consumes the key.
 */
package com.game.motionelf.popup;

import android.view.KeyEvent;
import android.view.View;

class InfoKeyListener
  implements android.view.View.OnKeyListener
{
  final InfoPopup owner;

  InfoKeyListener(InfoPopup infopopup)
  {
    super();
    owner = infopopup;
  }

  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    boolean ret = false;
    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP)
    {
      owner.dismissAndNotify();
      owner.resultHandler.sendEmptyMessage(0);
      ret = true;
    }
    return ret;
  }
}
