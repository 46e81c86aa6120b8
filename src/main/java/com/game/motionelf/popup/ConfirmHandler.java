/*
 * Internal handler for ConfirmPopup's PopupHelper: code 100 makes the popup send its dismiss
 * notice, code 0, to the result handler, and other codes are ignored.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class ConfirmHandler extends Handler
{
  final ConfirmPopup owner;

  ConfirmHandler(ConfirmPopup confirmpopup)
  {
    super();
    owner = confirmpopup;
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
