/*
 * Shows the String carried in each message's obj as a long toast in the detect activity's context,
 * on the looper this handler was built on.
 */
package com.tormeren.help;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DetectMessageHandler extends Handler {
   final AcitivityDriverDetect detectActivity;

   DetectMessageHandler(AcitivityDriverDetect activity) {
      super();
      this.detectActivity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      String text = (String)message.obj;
      Toast.makeText(this.detectActivity.context, text, Toast.LENGTH_LONG).show();
   }
}
