/*
 * Handler owned by DialogManager whose switch has only a default case, so every message returns
 * without effect.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class IdleHandler extends Handler
{
  final DialogManager owner;

  IdleHandler(DialogManager dialogmanager)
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
    }
  }
}
