/*
 * Runnable that toggleHelp posts with a 3000 ms delay; when it runs, it switches the floating
 * window into self-define mode.
 */
package com.android.motionelf;

class CancelHideTask implements Runnable
{
  final KeyHelpOverlay handler;

  CancelHideTask(KeyHelpOverlay keyHelpOverlay)
  {
    handler = keyHelpOverlay;
  }

  public void run()
  {
    FloatingWindow.instance.enterSelfDefineMode();
  }
}
