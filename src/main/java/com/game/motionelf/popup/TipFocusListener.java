/*
 * Recolours TipPopup's continue and cancel buttons on focus change: the focused one turns dark red
 * RGB(76, 39, 39) and the one losing focus turns white.
 */
package com.game.motionelf.popup;

import android.graphics.Color;
import android.view.View;

class TipFocusListener implements View.OnFocusChangeListener
{
  final TipPopup owner;

  TipFocusListener(TipPopup tippopup)
  {
    super();
    owner = tippopup;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    int color = Color.rgb(76, 39, 39);
    if (v == owner.continueButton) {
      if (hasFocus)
        owner.continueButton.setTextColor(color);
      else
        owner.continueButton.setTextColor(Color.rgb(255, 255, 255));
    } else if (v == owner.cancelButton)
      if (hasFocus)
        owner.cancelButton.setTextColor(color);
      else
        owner.cancelButton.setTextColor(Color.rgb(255, 255, 255));
  }
}
