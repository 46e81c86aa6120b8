/*
 * Unpacks a Bundle of dialog fields from the message and passes them to
 * DialogManager.showOptionDialog.
 */
package com.game.motionelf.popup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DialogBundleHandler extends Handler
{
  final DialogManager owner;

  DialogBundleHandler(DialogManager dialogmanager)
  {
    super();
    owner = dialogmanager;
  }

  public void handleMessage(Message msg)
  {
    Bundle bundle = msg.getData();
    String title = bundle.getString("title");
    String content = bundle.getString("content");
    // The keys must match the sender's spelling exactly, including postivebutton; a missing string
    // key yields null and a missing actionid yields 0.
    String postiveButton = bundle.getString("postivebutton");
    String negativeButton = bundle.getString("negativebutton");
    int actionid = bundle.getInt("actionid");
    String bundleData = bundle.getString("bundledata");
    owner.showOptionDialog(actionid, bundleData, content, postiveButton, negativeButton);
  }
}
