package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class StateHandler extends Handler
{
  final DialogManager owner;

  StateHandler(DialogManager dialogmanager)
  {
    super();
    owner = dialogmanager;
  }

  /**
   * Continue (1) and cancel (2) are taken together with the action currently stored in
   * optionDialog; other codes do nothing.
   */
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      owner.handleAction(owner.optionDialog.getActionId(), owner.optionDialog.getActionData());
      break;

    case 2:
      owner.handleCancel(owner.optionDialog.getActionId(), owner.optionDialog.getActionData());
      break;
    }
  }
}
