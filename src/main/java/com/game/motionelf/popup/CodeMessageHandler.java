/*
 * Forwards each message's what code unchanged to DialogManager.showMessage, whatever its value,
 * and reads no other field of the message.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class CodeMessageHandler extends Handler
{
  final DialogManager owner;

  CodeMessageHandler(DialogManager dialogmanager)
  {
    super();
    owner = dialogmanager;
  }

  public void handleMessage(Message msg)
  {
    owner.showMessage(msg.what);
  }
}
