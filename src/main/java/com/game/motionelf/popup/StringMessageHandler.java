/*
 * Passes each message's obj to DialogManager.showUnzipDialog as a String; a non-String obj makes
 * the cast throw.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class StringMessageHandler extends Handler
{
  final DialogManager owner;

  StringMessageHandler(DialogManager dialogmanager)
  {
    super();
    owner = dialogmanager;
  }

  public void handleMessage(Message msg)
  {
    owner.showUnzipDialog((String)msg.obj);
  }
}
