/*
 * Runnable that hides the overlay's rotation view; showRotationHint posts it 5000 ms after showing
 * the hint.
 */
package com.android.motionelf;

class HideHelpTask
  implements Runnable
{
  final KeyHelpOverlay handler;

  HideHelpTask(KeyHelpOverlay keyhelpoverlay)
  {
    handler = keyhelpoverlay;
  }

  public void run()
  {
    handler.hideRotationView();
  }
}
