/*
 * On code 1, asks LocalGameManager to recheck download conditions using the action stored in
 * DialogManager's download dialog. Other codes are ignored.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.ActionData;

class SettingApplyHandler extends Handler
{
  final DialogManager owner;

  SettingApplyHandler(DialogManager dialogmanager)
  {
    super();
    owner = dialogmanager;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;

    case 1:
      // actionData is held as Object, so it must be an ActionData or null, or this cast throws.
      LocalGameManager.getInstance().checkDownloadConditions(owner.downloadDialog.actionId, owner.downloadDialog.actionArg, owner.downloadDialog.actionValue, (ActionData)owner.downloadDialog.actionData);
      break;
    }
  }
}
