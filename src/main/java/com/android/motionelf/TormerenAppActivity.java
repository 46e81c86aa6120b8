/*
 * Acts on the extras of the launch intent and then finishes at once, without showing a UI.
 * "Mode"=PHONE disables the host link, "stopService" resets a running service, FloatingWindow is
 * started if no instance exists, and "TestMode" starts a test sequence or the self-define panel.
 * The send helpers build raw arrays of DeviceState.pollInterval bytes for
 * FloatingWindow.keyMapping; they need at least eight slots and do nothing while keyMapping is
 * null.
 */
package com.android.motionelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

/**
 * App entry point activity.
 */
public class TormerenAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean startedNew = true;
        Intent intent = getIntent();

        // Check PhoneMode
        if (isPhoneMode(intent)) {
            // Set before the service starts, so a fresh FloatingWindow sees x9Enabled as false and
            // creates no HostController.
            DeviceState.x9Enabled = false;
        }

        // Check StopService -> reset all settings
        handleStopIntent(intent);

        // Start service if not running
        if (FloatingWindow.instance == null) {
            // A stop request only reaches a service that was already running, because
            // handleStopIntent ran before this start.
            startService(new Intent(this, FloatingWindow.class));
        } else {
            startedNew = false;
        }

        // Check TestMode
        if (!handleTestMode(intent) && !startedNew) {
            // The status is rebroadcast only when the service was already running and no TestMode
            // value was given.
            DeviceState.broadcastStatus();
        }

        // The activity never stays on screen; it finishes inside onCreate.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleTestMode(intent);
        if (DeviceState.engineEnabled) {
            Log.i("TormerenAppActivity", "onNewIntent");
        }
    }

    /** Send a raw packet carrying the given byte in its first three data slots. */
    public void sendAllButtons(byte data) {
        if (FloatingWindow.keyMapping != null) {
            // Example: data 5 with an eight-slot array gives {51,5,5,5,0,0,0,0}; any further slots
            // stay 0.
            byte[] rawData = new byte[DeviceState.pollInterval];
            rawData[0] = 51;
            rawData[1] = (byte) (data & 255);
            rawData[2] = (byte) (data & 255);
            rawData[3] = (byte) (data & 255);
            rawData[4] = 0;
            rawData[5] = 0;
            rawData[6] = 0;
            rawData[7] = 0;
            FloatingWindow.keyMapping.put(rawData);
        }
    }

    /** Clear touch data. */
    public void clearAllkeyStatus() {
        if (FloatingWindow.keyMapping != null) {
            byte[] rawData = new byte[DeviceState.pollInterval];
            // Only the first byte is set; the rest of the array stays zero.
            rawData[0] = -112;
            FloatingWindow.keyMapping.put(rawData);
            if (DeviceState.engineEnabled) {
                Log.i("clearTouchData", "");
            }
        }
    }

    /** Send a single touch point. */
    public void sendSingleTouch(byte x, byte y) {
        if (FloatingWindow.keyMapping != null) {
            byte[] rawData = new byte[DeviceState.pollInterval];
            rawData[0] = -79;  // 0xB1
            rawData[1] = (byte) (x & 255);
            rawData[2] = (byte) (y & 255);
            rawData[3] = 0;
            rawData[4] = 0;
            rawData[5] = 0;
            // Slot 6 carries 4, and the other slots after the coordinates stay 0.
            rawData[6] = 4;
            rawData[7] = 0;
            FloatingWindow.keyMapping.put(rawData);
            if (DeviceState.engineEnabled) {
                Log.i("generateTouchData", "KEY_CONFIG_TYPE_SINGLETOUCH:" + ((int) x) + "," + ((int) y));
            }
        }
    }

    /** Check for "stopService" extra and reset settings. */
    public void handleStopIntent(Intent intent) {
        boolean stopService = intent.getBooleanExtra("stopService", false);
        // Has no effect when the service is not running yet.
        if (stopService && FloatingWindow.instance != null) {
            FloatingWindow.instance.resetSettings();
        }
    }

    /** Check "Mode" extra for "PHONE" mode. */
    public boolean isPhoneMode(Intent intent) {
        String mode = intent.getStringExtra("Mode");
        // Only an exact "PHONE" counts; other non-empty values are logged and ignored.
        if (mode != null && !mode.equals("")) {
            Log.e("TormerenAppActivity", "isPhoneMode: " + mode);
            if (mode.equals("PHONE")) return true;
        }
        return false;
    }

    /** Process the "TestMode" extra; returns whether one was present. */
    public boolean handleTestMode(Intent intent) {
        String testMode = intent.getStringExtra("TestMode");
        // Both null and empty mean no test mode.
        if (testMode == null || testMode.equals("")) return false;

        if (DeviceState.engineEnabled) {
            Log.i("getExtraData", testMode);
        }

        if (testMode.equals("Motion")) {
            // Motion and Touch sequences run on new threads, so onCreate can finish without
            // waiting for them.
            new Thread(new TimedByteSender(this)).start();
        } else if (testMode.equals("Touch")) {
            new Thread(new CommandSequenceRunner(this)).start();
        } else if (testMode.equals("SelfDefine") && FloatingWindow.instance != null) {
            FloatingWindow.instance.enterSelfDefineMode();
        }

        // Any non-empty value counts as present, even an unknown one, and that stops the status
        // broadcast in onCreate.
        return true;
    }
}
