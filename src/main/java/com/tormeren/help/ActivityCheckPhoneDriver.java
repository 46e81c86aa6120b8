/*
 * Short-lived full-screen screen that checks for root access by running su and reports the outcome
 * after a delay. onCreate reads the action extra, shows a waiting toast and posts DriverActionTask
 * one second later. checkRootAccess writes id to a su shell, treats an output line containing
 * uid=0 as granted, and passes the verdict to reportRootResult. When the screen was launched with
 * action runsu, finish sets RESULT_OK for the caller.
 */
package com.tormeren.help;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ActivityCheckPhoneDriver extends Activity {
   String action = "";

   /**
    * A line containing uid=0 gives true. Any other line, no line, or any exception gives false.
    * The finally block destroys the su process on every path, including the early returns.
    */
   public void checkRootAccess() {
      Process process = null;

      try {
         DataOutputStream output;
         InputStream input;
         try {
            process = Runtime.getRuntime().exec("su");
            output = new DataOutputStream(process.getOutputStream());
            input = process.getInputStream();
            InputStreamReader streamReader = new InputStreamReader(input);
            BufferedReader reader = new BufferedReader(streamReader);
            output.writeBytes("id\n");
            output.flush();
            String line = null;

            try {
               // Blocks until su prints a line or closes its output.
               line = reader.readLine();
            } catch (Exception e) {
               e.printStackTrace();
            }

            if (line != null) {
               if (line.contains("uid=0")) {
                  Log.i("startRoot", "Root access granted");
                  this.reportRootResult(true);
               } else {
                  output.writeBytes("exit\n");
                  output.flush();
                  this.reportRootResult(false);
               }

               return;
            }

            output.writeBytes("exit\n");
            output.flush();
         } catch (Exception e) {
            this.reportRootResult(false);
            return;
         }

         this.reportRootResult(false);
      } finally {
         if (process != null) {
            process.destroy();
         }

      }

   }

   /**
    * Like reportRootResult, but carries a result code to FinishWithResultCodeTask.
    */
   public void finishDelayed(int resultCode) {
      (new Handler()).postDelayed(new FinishWithResultCodeTask(this, resultCode), 1000L);
   }

   /**
    * Does not act at once: it posts the verdict to FinishWithSuccessTask on the current thread's
    * looper one second later.
    */
   public void reportRootResult(boolean granted) {
      (new Handler()).postDelayed(new FinishWithSuccessTask(this, granted), 1000L);
   }

   @Override
   public void finish() {
      super.finish();
      if (this.action.equals("runsu")) {
         this.setResult(Activity.RESULT_OK);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      super.onCreate(savedInstanceState);
      this.action = this.getIntent().getStringExtra("action");
      Toast.makeText(this, "驱动正在检测中，请稍等！", Toast.LENGTH_SHORT).show();
      (new Handler()).postDelayed(new DriverActionTask(this), 1000L);
   }

   // Back and menu keys are swallowed while the check runs
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
         handled = super.onKeyDown(keyCode, event);
      } else {
         handled = true;
      }

      return handled;
   }
}
