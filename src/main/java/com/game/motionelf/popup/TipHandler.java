/*
 * Internal handler for TipPopup's PopupHelper: code 100 makes the popup send code 0 to its result
 * handler, and other codes are ignored.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class TipHandler extends Handler
{
  final TipPopup owner;

  TipHandler(TipPopup tippopup)
  {
    super();
    owner = tippopup;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;

    case 100:
      owner.notifyDismiss();
      break;
    }
  }
}
