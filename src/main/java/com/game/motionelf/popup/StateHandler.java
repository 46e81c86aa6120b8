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
   * Continue (1), cancel (2) and install (3) are taken together with the action currently stored
   * in optionDialog; other codes do nothing.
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

    case 3:
      owner.handleInstall(owner.optionDialog.getActionId(), owner.optionDialog.getActionData());
      break;
    }
  }
}
