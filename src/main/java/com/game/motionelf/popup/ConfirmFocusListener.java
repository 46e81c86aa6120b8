/*
 * Recolours ConfirmPopup's OK button text on focus change: dark red RGB(76, 39, 39) while focused
 * and white when focus leaves. Any other view is ignored.
 */
package com.game.motionelf.popup;

import android.graphics.Color;
import android.view.View;

class ConfirmFocusListener implements View.OnFocusChangeListener
{
  final ConfirmPopup owner;

  ConfirmFocusListener(ConfirmPopup confirmpopup)
  {
    super();
    owner = confirmpopup;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    if (v == owner.okButton)
    {
      int color = Color.rgb(76, 39, 39);
      if (hasFocus)
        owner.okButton.setTextColor(color);
      else
        owner.okButton.setTextColor(Color.rgb(255, 255, 255));
    }
  }
}
