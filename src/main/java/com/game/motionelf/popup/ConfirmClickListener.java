/*
 * Handles a click on ConfirmPopup's OK button by hiding the popup first and then sending code 1 to
 * its result handler.
 */
package com.game.motionelf.popup;

import android.os.Message;
import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener
{
  final ConfirmPopup owner;

  ConfirmClickListener(ConfirmPopup confirmpopup)
  {
    super();
    owner = confirmpopup;
  }

  public void onClick(View v)
  {
    owner.hide();
    Message msg = new Message();
    msg.what = 1;
    owner.resultHandler.sendMessage(msg);
  }
}
