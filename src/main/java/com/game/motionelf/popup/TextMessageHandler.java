/*
 * Shows each message's obj as a toast through DialogManager.showToast. The obj must be a String or
 * null, or the cast throws.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class TextMessageHandler extends Handler
{
  final DialogManager owner;

  TextMessageHandler(DialogManager dialogmanager)
  {
    super();
    owner = dialogmanager;
  }

  public void handleMessage(Message msg)
  {
    owner.showToast((String)msg.obj);
  }
}
