/*
 * Touch listener that the overlay installs on its rotation icon; any touch hides the rotation view
 * and is consumed.
 */
package com.android.motionelf;

import android.view.MotionEvent;
import android.view.View;

class RotationTouchListener implements View.OnTouchListener
{
  final KeyHelpOverlay handler;

  RotationTouchListener(KeyHelpOverlay keyhelpoverlay)
  {
    handler = keyhelpoverlay;
  }

  public boolean onTouch(View view, MotionEvent motionevent)
  {
    handler.hideRotationView();
    return true;
  }
}
