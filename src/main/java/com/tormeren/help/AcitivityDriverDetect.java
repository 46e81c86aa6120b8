/*
 * Screen that runs a driver diagnostic through a DiagnosticController and shows progress in a
 * full-screen loading popup. onCreate builds the views and hands detectHandler to the controller.
 * When GlobalConfig.firstRun is true, it then schedules retryTask after 500 ms; otherwise it first
 * launches ActivityCheckPhoneDriver with request code 100 and schedules retryTask when that screen
 * returns. retryTask calls resetDetection only while this activity is on top; resetDetection
 * zeroes the static check counters, shows the popup and starts the diagnostics. showMessage lets
 * any thread raise a toast through messageHandler.
 */
package com.tormeren.help;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.app.config.GlobalConfig;
import com.tormeren.app.diagnostic.DiagnosticController;
import com.tormeren.app.util2.AppUtils;
import com.tormeren.common.TVButton;
import com.tormeren.common.TVRelativeLayout;
import com.tormeren.common.TVTextView;
import com.tormeren.drivermanage.MainActivity;
import com.game.motionelf.R;
import com.game.motionelf.manager.LocalGameManager;
import com.common.util.AnimUtil;

public class AcitivityDriverDetect extends Activity implements View.OnClickListener {
   /**
    * These fields are static, so every instance shares them and they outlive any one instance.
    * onCreate clears statusText, and resetDetection zeroes the four counters.
    */
   static String statusText;
   static int motionCheckCount = 0;
   static int keyCheckCount = 0;
   static int sensorCheckCount = 0;
   static int rootCheckCount = 0;
   DiagnosticController detector;
   Context context;
   View rootView;
   RelativeLayout loadingLayout;
   TVTextView messageView;
   ImageView motionStatusView;
   ImageView keyStatusView;
   TVTextView motionTitleView;
   TVTextView keyTitleView;
   TVTextView driverVersionView;
   TVTextView sysVersionView;
   TVTextView rootStatusView;
   TVTextView sensorView;
   TVButton uninstallButton;
   TVButton reinstallButton;
   TVButton backButton;
   View loadingView;
   private PopupWindow loadingPopup;
   /**
    * Built when the activity is constructed, so its messages are handled on that thread's looper.
    */
   private Handler messageHandler = new DetectMessageHandler(this);
   public Handler uiHandler = new Handler();
   public Runnable retryTask = new DetectRestartTask(this);
   /**
    * Passed to the diagnostic controller in onCreate through startDetection.
    */
   public Handler detectHandler = new DriverDetectHandler(this);

   final boolean isOnTop() {
      // Takes the top activity of the most recent task and checks whether its class name contains
      // this class's name. The delayed tasks use this check to act only while this screen is
      // showing.
      ComponentName topActivity = ((ActivityManager)this.getSystemService("activity")).getRunningTasks(1).get(0).topActivity;
      boolean onTop;
      if (topActivity != null && topActivity.getClassName().contains("AcitivityDriverDetect")) {
         onTop = true;
      } else {
         onTop = false;
      }

      return onTop;
   }

   public void resetDetection() {
      // resetDetection can run again after each return from the check screen, so the counters
      // start from zero on every pass.
      motionCheckCount = 0;
      keyCheckCount = 0;
      sensorCheckCount = 0;
      rootCheckCount = 0;
      this.showLoadingPopup();
      this.detector.startDiagnostics();
   }

   /**
    * Only registers the handler with the controller; the diagnostics themselves start in
    * resetDetection.
    */
   public void startDetection(Handler handler) {
      this.detector.setHandler(handler);
   }

   public void showMessage(String text) {
      // The text travels as message.obj, which DetectMessageHandler casts back to String.
      Message message = new Message();
      message.obj = text;
      this.messageHandler.sendMessage(message);
   }

   public void openDriverActivity() {
      // Nothing is started unless this screen is on top. The type extra is "install" when
      // GlobalConfig.firstRun is true and "activedriver" otherwise.
      if (this.isOnTop()) {
         Intent intent = new Intent(this, MainActivity.class);
         Bundle extras = new Bundle();
         if (!GlobalConfig.firstRun) {
            extras.putString("type", "activedriver");
         } else {
            extras.putString("type", "install");
         }

         intent.putExtras(extras);
         this.startActivity(intent);
      }

   }

   public void setLoadingText(String text) {
      this.messageView.setText(text);
   }

   public void startUninstall() {
      // When firstRun is false, only a toast is shown, saying the phone platform has no uninstall
      // function. Otherwise MainActivity is opened with type "uninstall".
      if (!GlobalConfig.firstRun) {
         this.showMessage("手机平台，无卸载功能");
      } else {
         Intent intent = new Intent(this, MainActivity.class);
         Bundle extras = new Bundle();
         extras.putString("type", "uninstall");
         intent.putExtras(extras);
         this.startActivity(intent);
      }

   }

   /**
    * Must run after setContentView, because layout_root is looked up in the content view. It must
    * also run before the controller is built, because the controller receives loadingLayout.
    */
   public void initLoadingView() {
      LayoutInflater inflater = LayoutInflater.from(this);
      this.rootView = this.findViewById(R.id.layout_root);
      this.loadingView = inflater.inflate(R.layout.loading_layout, (ViewGroup)null);
      this.loadingLayout = (TVRelativeLayout)this.loadingView.findViewById(R.id.Layout_loadingmap);
      View textView = this.loadingView.findViewById(R.id.dialog_tv_textview);
      this.messageView = (TVTextView)textView;
      // The popup fills the screen, and because it is focusable it takes key input while shown.
      this.loadingPopup = new PopupWindow(this.loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      this.loadingPopup.setTouchable(true);
      this.loadingPopup.setFocusable(true);
   }

   // Gamepad A and B act as select and back
   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      boolean handled;
      if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A) {
         // The replacement event keeps only the action and the new key code; the original's repeat
         // count and meta state are not carried over.
         handled = super.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER));
      } else if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B) {
         handled = super.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_BACK));
      } else {
         handled = super.dispatchKeyEvent(event);
      }

      return handled;
   }

   public void showLoadingPopup() {
      // Does nothing once dismissLoadingPopup has cleared the field.
      if (this.loadingPopup != null) {
         this.loadingPopup.showAtLocation(this.rootView, Gravity.CENTER_HORIZONTAL, 0, 0);
      }

   }

   /**
    * Nulls the field after dismissing, so repeated calls, such as the one from onDestroy, do
    * nothing.
    */
   public void dismissLoadingPopup() {
      if (this.loadingPopup != null) {
         this.loadingPopup.dismiss();
         this.loadingPopup = null;
      }

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request code 100 marks the return from the ActivityCheckPhoneDriver screen started in
      // onCreate. The result code is ignored, and detection restarts 500 ms later.
      if (requestCode == 100) {
         this.uiHandler.postDelayed(this.retryTask, 500L);
      }

   }

   @Override
   public void onClick(View view) {
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Window features must be requested before any content is set, so this call comes before
      // setContentView.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      super.onCreate(savedInstanceState);
      statusText = "";
      this.setContentView(R.layout.activity_assistant_detect);
      this.initLoadingView();
      this.context = this;
      ImageView touchView = (ImageView)this.findViewById(R.id.check_touch);
      this.motionStatusView = (ImageView)this.findViewById(R.id.iv_motion_status);
      this.keyStatusView = (ImageView)this.findViewById(R.id.iv_key_status);
      this.motionTitleView = (TVTextView)this.findViewById(R.id.iv_title_motion);
      this.keyTitleView = (TVTextView)this.findViewById(R.id.iv_title_key);
      this.driverVersionView = (TVTextView)this.findViewById(R.id.tv_driver_version);
      this.sysVersionView = (TVTextView)this.findViewById(R.id.tv_sys_version);
      this.rootStatusView = (TVTextView)this.findViewById(R.id.tv_root_status);
      this.sensorView = (TVTextView)this.findViewById(R.id.tv_sys_sensor);
      // Each info line starts as its format string filled with the in-progress text.
      String detecting = this.getResources().getString(R.string.detect_ing);
      String format = this.getResources().getString(R.string.detect_driver_version);
      this.driverVersionView.setText(String.format(format, detecting));
      format = this.getResources().getString(R.string.detect_sys_version);
      this.sysVersionView.setText(String.format(format, detecting));
      format = this.getResources().getString(R.string.detect_root_status);
      this.rootStatusView.setText(String.format(format, detecting));
      format = this.getResources().getString(R.string.detect_sensor_name);
      this.sensorView.setText(String.format(format, detecting));
      // Needs loadingLayout from initLoadingView and the touch image, so it is built only after
      // both exist.
      this.detector = new DiagnosticController(this.context, this.loadingLayout, touchView);
      this.startDetection(this.detectHandler);
      this.reinstallButton = (TVButton)this.findViewById(R.id.btn_reinstall);
      this.reinstallButton.setOnClickListener(new StartDetectClickListener(this));
      this.uninstallButton = (TVButton)this.findViewById(R.id.btn_uninstall);
      this.uninstallButton.setOnClickListener(new RecheckClickListener(this));
      this.backButton = (TVButton)this.findViewById(R.id.btn_back);
      this.backButton.setOnClickListener(new CloseClickListener(this));
      // Device type 2 hides the uninstall button and the motion status row.
      if (AppUtils.getDeviceTypeDetect(this) == 2) {
         this.uninstallButton.setVisibility(View.GONE);
         this.motionTitleView.setVisibility(View.GONE);
         this.motionStatusView.setVisibility(View.GONE);
      }

      // firstRun picks the start path. True schedules detection directly; false resets the profile
      // index and runs the root check first, and its return arrives in onActivityResult.
      if (GlobalConfig.firstRun) {
         this.uiHandler.postDelayed(this.retryTask, 500L);
      } else {
         GlobalConfig.profileIndex = 0;
         Intent intent = new Intent(this, ActivityCheckPhoneDriver.class);
         intent.putExtra("action", "runsu");
         this.startActivityForResult(intent, 100);
      }

      AnimUtil.attach(this.backButton);
      LocalGameManager.getInstance().onPageStart("手柄助手检测", new String[0]);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.dismissLoadingPopup();
   }
}
