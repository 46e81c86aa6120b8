/*
 * Dialog listener for DialogManager's negative button: it logs "negative" at error level under the
 * tag showPhoneSetting, then calls resumeDownload on the manager.
 */
package com.game.motionelf.popup;

import android.content.DialogInterface;
import android.util.Log;

class NegativeClickListener
  implements android.content.DialogInterface.OnClickListener
{
  final DialogManager owner;

  NegativeClickListener(DialogManager dialogmanager)
  {
    super();
    owner = dialogmanager;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    Log.e("showPhoneSetting", "negative");
    owner.resumeDownload();
  }
}
