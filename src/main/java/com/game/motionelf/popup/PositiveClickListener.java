/*
 * Dialog listener for DialogManager's positive button: it logs "postive" at error level under the
 * tag showPhoneSetting, then calls pauseDownload on the manager.
 */
package com.game.motionelf.popup;

import android.content.DialogInterface;
import android.util.Log;

class PositiveClickListener
  implements android.content.DialogInterface.OnClickListener
{
  final DialogManager owner;

  PositiveClickListener(DialogManager dialogmanager)
  {
    super();
    owner = dialogmanager;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    Log.e("showPhoneSetting", "postive");
    owner.pauseDownload();
  }
}
