/*
 * onCreate hides the next button, registers the event receiver, starts TormerenAppActivity and
 * arms the timeout, in that order. showResult ends the waiting state. It cancels the timeout,
 * swaps the loading view for the next button and sets the success or failure text. The next button
 * runs startHelpSequence. The receiver registration is paired with unregisterEventReceiver, which
 * a one-shot flag guards; both finish and openDriverActivation call it.
 */
package com.game.motionelf.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import com.android.motionelf.TormerenAppActivity;
import com.app.config.GlobalConfig;
import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.tormeren.app.util2.AppUtils;
import com.tormeren.common.TVButton;
import com.tormeren.common.TVTextView;
import com.tormeren.drivermanage.MainActivity;
import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivityHelpImage;

/**
 * Last tutorial step: it launches TormerenAppActivity and waits up to 10 s for a service event;
 * otherwise the failure text is shown.
 */
public class ActivityTutorialStep4 extends ActivityBase {

    /**
     * Stays hidden until showResult makes it visible.
     */
    TVButton nextButton = null;

    private TVTextView hintText1 = null;
    private TVTextView hintText2 = null;
    private View loadingLayout = null;

    /**
     * Created while the activity is constructed on the main thread, so posted tasks run there;
     * only scheduleTimeout posts to it.
     */
    private Handler handler = new Handler();

    /**
     * Calls showResult(false) when it runs; it is public so scheduleTimeout and cancelTimeout can
     * refer to the same instance.
     */
    public Runnable timeoutTask = new TutorialStep4TimeoutTask(this);

    public View.OnClickListener clickListener = new TutorialStep4ClickListener(this);

    /**
     * Cancelling first stops a pending timeout from overwriting a result already shown. true hides
     * the second hint; false shows it below the failure text.
     */
    void showResult(boolean result) {
        cancelTimeout();
        loadingLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        AnimUtil.setFocus(nextButton);
        if (result) {
            hintText1.setText(getResources().getString(R.string.tutorial_driver_success));
            hintText2.setVisibility(View.GONE);
        } else {
            hintText1.setText(getResources().getString(R.string.tutorial_driver_fail));
            hintText2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the help image with a period of 2000, then posts TutorialStep4Runnable 1000 ms later
     * on a new Handler, so cancelTimeout cannot remove it.
     */
    final void startHelpSequence() {
        launchHelpImage(2000);

        Handler mH = new Handler();
        mH.postDelayed(new  TutorialStep4Runnable(this), 1000L);
    }

    /**
     * Takes the most recent running task and checks whether its top activity class name contains
     * "motionelf"; the log line is written only when GlobalConfig.floatingEnabled is set.
     */
    private boolean isMotionelfOnTop() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        boolean isTopActivity = false;
        ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
        ComponentName cn = runningTaskInfo.topActivity;
        if ((cn != null) && cn.getClassName().contains("motionelf")) {
            isTopActivity = true;
        }
        if (GlobalConfig.floatingEnabled) {
            Log.e("isTopActivity", "=========" + isTopActivity + "======" + cn.getClassName());
        }
        return isTopActivity;
    }

    /**
     * Posts timeoutTask 10 seconds ahead; onCreate calls it once, right after launchTormerenApp.
     */
    public void startTimeout() {
        scheduleTimeout(timeoutTask);
    }

    /**
     * Sends a one-element reslist holding app_logo and the given period to ActivityHelpImage as
     * extras.
     */
    public void launchHelpImage(int time) {
        Intent intent = new Intent(this, ActivityHelpImage.class);
        int[] reslist = {R.drawable.app_logo};
        intent.putExtra("reslist", reslist);
        intent.putExtra("period", time);
        startActivity(intent);
    }

    /**
     * The null token removes every callback and message on this handler, not just the given task;
     * only timeoutTask is ever posted here, so the effect is the same.
     */
    public void removePendingTimeout(Runnable task) {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * With clear true the whole APP_MANAGE_SHARE file is wiped, including DEVICE_TYPE_DETECT,
     * before the flag is written; launchTormerenApp passes false.
     */
    public void saveServiceRestart(boolean isRestart, boolean clear) {
        SharedPreferences setting = getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();

        if (clear) {
            editor.clear();
        }

        editor.putBoolean("IS_SERVICE_RESTART", isRestart);
        editor.commit();
    }

    public void cancelTimeout() {
        removePendingTimeout(timeoutTask);
    }

    /**
     * 10L * 1000 gives a 10000 ms delay.
     */
    public void scheduleTimeout(Runnable task) {
        handler.postDelayed(task, 10L * 1000);
    }

    /**
     * Reads back the values ActivityStart.startTutorial stored, so their -1 or null defaults pass
     * through unchanged.
     */
    public void startMotionelf() {
        Intent intent = new Intent(this, ActivityMotionelf.class);
        intent.putExtra("gameid", GlobalConfig.screenWidthCache);
        intent.putExtra("pkgname", GlobalConfig.currentGame);
        intent.putExtra("collectionid", GlobalConfig.screenHeightCache);

        startActivity(intent);
        finish();
    }

    /**
     * The receiver is registered before the activity starts so an early event is not lost. Mode is
     * PHONE only when firstRun is false, which is the phone choice in step 1. The restart flag is
     * read into the bundle and then reset to false, so a stored true is passed once.
     */
    public void launchTormerenApp() {
        registerEventReceiver();
        Intent intent = new Intent(this, TormerenAppActivity.class);
        Bundle bundle = new Bundle();
        if (!GlobalConfig.firstRun) {
            bundle.putString("Mode", "PHONE");
        }
        bundle.putBoolean("stopService", isServiceRestarting());
        saveServiceRestart(false, false);
        intent.putExtras( bundle );
        startActivity(intent);
    }

    public boolean isServiceRestarting() {
        SharedPreferences setting = getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return setting.getBoolean("IS_SERVICE_RESTART", false);
    }

    /**
     * Events are matched only by the action "tormeren_gamepad_service_event".
     */
    public void registerEventReceiver() {
        IntentFilter filter = new IntentFilter("tormeren_gamepad_service_event");
        registerReceiver(receiver, filter);
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering here covers every exit path; the guard in unregisterEventReceiver makes a
        // second call harmless.
        unregisterEventReceiver();
    }

    /**
     * It is set before unregisterReceiver is called, so a later call skips it; unregistering the
     * same receiver twice throws IllegalArgumentException.
     */
    private boolean receiverUnregistered = false;

    public void unregisterEventReceiver() {
        if (!receiverUnregistered) {
            receiverUnregistered = true;
            unregisterReceiver(receiver);
        }
    }

    /**
     * Does nothing unless a "motionelf" activity is on top. Otherwise it stops receiving events
     * and opens MainActivity with type activedriver when firstRun is false, or install when it is
     * true.
     */
    public void openDriverActivation() {
        if (!isMotionelfOnTop()) {
            return;
        }
        unregisterEventReceiver();
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        if (!GlobalConfig.firstRun) {
            bundle.putString("type", "activedriver");
        } else {
            bundle.putString("type", "install");
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Returns early when AppUtils reports driver updates blocked or the driver preinstalled;
     * otherwise it opens MainActivity with type update.
     */
    public void openDriverUpdate() {
        if (AppUtils.isDriverUpdateBlocked() || AppUtils.isDriverPreinstalled()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "update");
        intent.putExtras(bundle);
        startActivity(intent);
        if (GlobalConfig.floatingEnabled) {
            Log.e("onUpdateDriver", "=========startActivity update======");
        }
    }

    /**
     * Built with this activity at construction; it only receives events after launchTormerenApp
     * registers it.
     */
    private BroadcastReceiver receiver = new TutorialStep4Receiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_step4);

        ImageView bg = (ImageView) findViewById(R.id.iv_gc_bg);
        Bitmap largeIcon = BitmapLoader.loadBitmap(this, R.drawable.main_bg);
        bg.setBackgroundDrawable(new BitmapDrawable(largeIcon));

        loadingLayout = findViewById(R.id.layout_loading);
        hintText1 = (TVTextView) findViewById(R.id.tv_hint1);
        hintText2 = (TVTextView) findViewById(R.id.tv_hint2);
        nextButton = (TVButton) findViewById(R.id.tn_next);
        // Hidden while the result is pending; showResult makes it visible.
        nextButton.setVisibility(View.GONE);
        nextButton.setOnClickListener(clickListener);

        // The timeout is armed after launching, so the 10 seconds count from the launch request.
        launchTormerenApp();

        startTimeout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // BACK and MENU are consumed so the wait cannot be interrupted.
                return true; // be quiet
        }
        return super.onKeyDown(keyCode, event);
    }
}
