/*
 * Updates ExitPopup when one of its three buttons gains or loses focus. The focused button's text
 * turns dark red RGB(76, 39, 39) and the title shows that button's string, while a button losing
 * focus turns white.
 */
package com.game.motionelf.popup;

import android.graphics.Color;
import android.view.View;

import com.game.motionelf.R;

class ExitFocusListener implements View.OnFocusChangeListener
{
  final ExitPopup owner;

  ExitFocusListener(ExitPopup exitpopup)
  {
    super();
    owner = exitpopup;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    int color = Color.rgb(76, 39, 39);
    if (v == owner.runBackgroundButton) {
      if (hasFocus) {
        owner.titleText.setText(R.string.app_background);
        owner.runBackgroundButton.setTextColor(color);
      } else {
        // Losing focus leaves the title alone and the newly focused button sets it instead, so the
        // title names the last button to gain focus.
        owner.runBackgroundButton.setTextColor(Color.rgb(255, 255, 255));
      }
    }
    if (v == owner.exitButton) {
      if (hasFocus) {
        owner.titleText.setText(R.string.app_finish);
        owner.exitButton.setTextColor(color);
      } else {
        owner.exitButton.setTextColor(Color.rgb(255, 255, 255));
      }
    }
    if (v == owner.cancelButton)
      if (hasFocus) {
        owner.titleText.setText(R.string.app_cancel);
        owner.cancelButton.setTextColor(color);
      } else {
        owner.cancelButton.setTextColor(Color.rgb(255, 255, 255));
      }
  }
}
