/*
 * Routes DialogManager messages to the main activity singleton: code 1 sends the activity home,
 * code 2 finishes it, and any other code returns without effect.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.activity.ActivityMotionelf;

class ActivityHandler extends Handler
{
  final DialogManager owner;

  ActivityHandler(DialogManager dialogmanager)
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
      ActivityMotionelf.getInstance().goHome();
      break;

    case 2:
      ActivityMotionelf.getInstance().finish();
      break;
    }
  }
}
