/*
 * Restarts the driver diagnostics only while the detect activity is on top; otherwise a delayed
 * post does nothing.
 */
package com.tormeren.help;

class DetectRestartTask implements Runnable {
   final AcitivityDriverDetect detectActivity;

   DetectRestartTask(AcitivityDriverDetect activity) {
      this.detectActivity = activity;
   }

   @Override
   public void run() {
      if (this.detectActivity.isOnTop()) {
         this.detectActivity.resetDetection();
      }

   }
}
