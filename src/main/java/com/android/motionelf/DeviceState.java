/*
 * Holds app-wide static settings and lookup tables, and applies every change of a device link. The
 * attach, detach and connect methods change a ConnectionState flag only when it really changes.
 * Each then posts a message through FloatingWindow.instance and sends a
 * tormeren_gamepad_service_event broadcast with an action name, the driver version and all four
 * link states, so FloatingWindow.instance must be set before they run. setDriverVersion clears
 * every link when the version is not positive, and setReady starts a USB rescan through
 * FloatingWindow.touchConfig on a false-to-true change. The other helpers find the foreground app
 * and load asset icons scaled by iconScale.
 */
package com.android.motionelf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Shared settings, lookup tables and device connection helpers.
 */
public class DeviceState {

    public static boolean engineEnabled = false;
    public static boolean m3Enabled = true;
    public static boolean anyEnabled = false;
    public static boolean x9Enabled = true; // TV-box mode (phone host link); cleared by Mode=PHONE
    public static boolean gamepadEnabled = false;
    public static boolean phoneEnabled = false;
    public static boolean readyFlag = false;
    public static boolean paused = false;

    public static String gamePackage = "com.game.motionelf";

    /**
     * Four floats per stick. A and B are separate arrays that start with the same values, so
     * changing one array leaves the other as it was.
     */
    public static float[] stickPosA = {290.0f, 305.0f, 340.0f, 45.0f};
    public static float[] stickPosB = {290.0f, 305.0f, 340.0f, 45.0f};
    public static float[] triggerPos = {585.0f, 240.0f, 155.0f, 140.0f};

    public static int pollInterval = 8;
    public static int maxChannels = 128;
    public static int bufferCount = 32;
    public static int slotCount = 20;

    /** Size of the USB input buffers: a 32-byte X9/M3 report or a HID pad report up to 128 bytes */
    public static final int BUFFER_SIZE = 128;

    /** Config kinds looked up by ConfigManager.findConfigFile (.m3.cfg, .x9.cfg, .de.cfg) */
    public static final int deviceM3 = 1;
    public static final int deviceX9 = 2;
    public static final int deviceDe = 3;

    public static boolean ready2 = false;
    public static boolean enabledFlag = false;
    public static boolean runningFlag = false;

    /**
     * Has 18 entries; -1 sits at indexes 12, 14 and 15, and every other value appears only once.
     */
    public static final int[] m3KeyCodes = {4, 7, 6, 5, 13, 12, 15, 10, 11, 16, 1, 8, -1, 9, -1, -1, 3, 14};

    /**
     * Has 19 entries; ten are -1 and the rest hold each value from 1 to 9 exactly once, e.g. index
     * 11 holds 1 and index 8 holds 9.
     */
    public static final int[] m3ButtonIndex = {-1, 4, 2, 7, -1, 3, -1, -1, 9, 6, 5, 1, -1, 8, -1, -1, -1, -1, -1};

    /** Asset paths of the M3 key icons */
    public static final String[] m3KeyIcons = {
        "KeyPic/m3_ml.png", "KeyPic/m3_enter.png", "KeyPic/m3_up.png",
        "KeyPic/m3_right.png", "KeyPic/na.png", "KeyPic/m3_left.png",
        "KeyPic/na.png", "KeyPic/na.png", "KeyPic/m3_menu.png",
        "KeyPic/m3_search.png", "KeyPic/m3_volp.png", "KeyPic/m3_volm.png",
        "KeyPic/na.png", "KeyPic/m3_down.png", "KeyPic/m3_stick0.png"
    };

    /**
     * Has 15 entries, as m3KeyIcons does, and all are -38; m3IconPadY also has 15 entries, all
     * -36.
     */
    public static final int[] m3IconPadX = {-38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38};
    public static final int[] m3IconPadY = {-36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36};

    /** Asset paths of the X9 key icons */
    public static final String[] x9KeyIcons = {
        "KeyPic/x9_up.png", "KeyPic/x9_right.png", "KeyPic/x9_down.png",
        "KeyPic/x9_left.png", "KeyPic/x9_a.png", "KeyPic/x9_b.png",
        "KeyPic/x9_select.png", "KeyPic/x9_x.png", "KeyPic/x9_y.png",
        "KeyPic/x9_start.png", "KeyPic/x9_lb.png", "KeyPic/x9_rb.png",
        "KeyPic/x9_lt.png", "KeyPic/x9_rt.png", "KeyPic/x9_thl.png",
        "KeyPic/x9_thr.png", "KeyPic/x9_js0.png", "KeyPic/x9_js1.png",
        "KeyPic/x9_ks.png", "KeyPic/x9_stick0.png"
    };

    /**
     * Has 20 entries to match the 20 paths in x9KeyIcons; every X entry is -38 and every Y entry
     * is -36.
     */
    public static final int[] x9IconPadX = {-38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38, -38};
    public static final int[] x9IconPadY = {-36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36, -36};

    public static boolean debugMode = false;
    public static boolean touchMode = false;
    public static boolean sensorMode = false;

    public static int lastEvent = -1;

    /**
     * Row r is 0..3 rotated left by r, so entry i equals (i + r) % 4; for example row 2, index 3
     * gives (3 + 2) % 4 = 1.
     */
    public static final int[][] buttonPermutation = new int[][]{
        {0, 1, 2, 3},
        {1, 2, 3, 0},
        {2, 3, 0, 1},
        {3, 0, 1, 2}
    };

    /**
     * Rows 0 and 2 keep the three axes in order, and rows 1 and 3 swap the first two while axis 2
     * stays in place.
     */
    public static final int[][] axisPermutation = new int[][]{
        {0, 1, 2},
        {1, 0, 2},
        {0, 1, 2},
        {1, 0, 2}
    };

    /** Screen points as [x, y] */
    public static final int[][] touchPoints = new int[][]{
        {0x19, 0x1e2},
        {0x142, 0x1e2},
        {0x246, 0x1e2},
        {0x37a, 0x3f},
        {0x339, 0xdc},
        {0x369, 0xfd},
        {0x363, 0x1e2}
    };

    /** Asset paths of the floating window icons */
    public static final String[] floatingIcons = new String[]{
        "floating/m1_1.png",
        "floating/m1_2.png",
        "floating/m2.png",
        "floating/m3.png",
        "floating/m3_2.png",
        "floating/m5.png",
        "floating/m6.png"
    };

    /**
     * Defaults are 1280 by 720 (0x500 by 0x2d0) until other code assigns new values.
     */
    public static int screenWidth = 0x500;
    public static int screenHeight = 0x2d0;
    public static float uiScale = 1.0f;
    public static float density = 160.0f;
    public static int layoutMode = 1;
    /** Scale applied to loaded icons and to the floating views' vertical offset */
    public static float iconScale = 1.0f;
    public static float viewScale = 1.0f;

    /** Button label strings */
    public static final String[] buttonLabels = new String[]{
        "x", "H", "E", "上", "右", "x", "左", "x",
        "x", "M", "S", "V+", "V-", "x", "下", "x"
    };

    /** Negated cosine in 32 steps over a full turn */
    public static final double[] cosTable = new double[]{
        -1.0, -0.98078528040323, -0.923879532511287, -0.831469612302545,
        -0.707106781186548, -0.555570233019602, -0.38268343236509, -0.195090322016128,
        0.0, 0.195090322016128, 0.38268343236509, 0.555570233019602,
        0.707106781186548, 0.831469612302545, 0.923879532511287, 0.98078528040323,
        1.0, 0.98078528040323, 0.923879532511287, 0.831469612302546,
        0.707106781186548, 0.555570233019602, 0.38268343236509, 0.195090322016129,
        0.0, -0.195090322016128, -0.38268343236509, -0.555570233019602,
        -0.707106781186547, -0.831469612302545, -0.923879532511287, -0.98078528040323
    };

    /** Sine in 32 steps over a full turn */
    public static final double[] sinTable = new double[]{
        0.0, 0.195090322016128, 0.38268343236509, 0.555570233019602,
        0.707106781186548, 0.831469612302545, 0.923879532511287, 0.98078528040323,
        1.0, 0.98078528040323, 0.923879532511287, 0.831469612302545,
        0.707106781186548, 0.555570233019602, 0.38268343236509, 0.195090322016129,
        0.0, -0.195090322016128, -0.38268343236509, -0.555570233019602,
        -0.707106781186548, -0.831469612302545, -0.923879532511287, -0.98078528040323,
        -1.0, -0.98078528040323, -0.923879532511287, -0.831469612302546,
        -0.707106781186548, -0.555570233019602, -0.38268343236509, -0.195090322016129
    };

    /**
     * Sixteen entries, all between 0x10 and 0x1f.
     */
    public static final int[] sensitivityTable = new int[]{
        0x1f, 0x10, 0x14, 0x12, 0x18, 0x10, 0x16, 0x14,
        0x1c, 0x1e, 0x14, 0x10, 0x1a, 0x1c, 0x18, 0x10
    };

    /**
     * Get the process name of the first foreground, non-system app process
     * whose name does not contain "service".
     *
     * @param context Application context
     * @return The foreground app's process name, or empty string if not determined
     */
    public static String getForegroundProcess(Context context) {
        // Stays empty when no process passes every test, and getTopPackage returns that empty
        // string unchanged.
        String processName = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Names containing "service" are
            // dropped before any package lookup.
            if (info.importance == 100 && !info.processName.contains("service")) {
                try {
                    // The process name is used as a package name. A name that is not an installed
                    // package throws NameNotFoundException, which is logged, and the loop goes on
                    // to the next process.
                    ApplicationInfo appInfo = pm.getApplicationInfo(info.processName, 0);
                    // A clear FLAG_SYSTEM bit means a non-system app. The first match ends the
                    // loop, so the order of the process list decides between several candidates.
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        processName = info.processName;
                        break;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }

    /**
     * Broadcast current device status including all connection states.
     */
    public static void broadcastStatus() {
        // Uses action "all" for a full snapshot. Unlike broadcastAction, it sends nothing while
        // FloatingWindow.instance is null.
        Log.d("sender", "Broadcasting message=" + ConnectionState.driverVersion);
        Intent intent = new Intent("tormeren_gamepad_service_event");
        intent.putExtra("action", "all");
        intent.putExtra("driver", ConnectionState.driverVersion);
        // m3, x9 and ph are sent as the int 1 or -1, while de is the string "Gamepad" or an empty
        // string, so receivers must read them with different types.
        intent.putExtra("m3", ConnectionState.m3Connected ? 0x01 : -1);
        intent.putExtra("x9", ConnectionState.x9Connected ? 0x01 : -1);
        intent.putExtra("ph", (ConnectionState.phoneConnected ? 0x01 : -1));
        intent.putExtra("de", ConnectionState.gamepadConnected ? "Gamepad" : "");
        if (FloatingWindow.instance != null) {
            FloatingWindow.instance.sendBroadcast(intent);
        }
    }

    /**
     * Set the driver version and update connection states accordingly.
     *
     * @param version Driver version (0 or less if disconnected)
     */
    public static void setDriverVersion(int version) {
        // Clears the four link flags but leaves ConnectionState.anyConnected and ready as they
        // were.
        if (version <= 0) {
            ConnectionState.m3Connected = false;
            ConnectionState.x9Connected = false;
            ConnectionState.gamepadConnected = false;
            ConnectionState.phoneConnected = false;
        }

        // "driver" is broadcast only when the stored version was not positive. Trace: stored 0,
        // call with 3 stores and broadcasts; a call with 4 then stores quietly; a call with 0
        // clears the links quietly; the next call broadcasts again.
        if (ConnectionState.driverVersion <= 0) {
            ConnectionState.driverVersion = version;
            broadcastAction("driver");
        } else {
            ConnectionState.driverVersion = version;
        }
    }

    /**
     * Load and scale an image from assets into an ImageView.
     *
     * @param resources Resources for accessing assets
     * @param imageView Target ImageView to set the bitmap
     * @param resourcePath Asset path of the image
     */
    public static void loadImage(Resources resources, ImageView imageView, String resourcePath) {
        try {
            InputStream stream = resources.getAssets().open(resourcePath);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Scales both axes by the same factor; with iconScale 1.5, a 64 by 48 asset becomes 96
            // by 72.
            matrix.postScale(iconScale, iconScale);
            // The last argument turns on filtering so the scaled pixels are smoothed.
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            imageView.setImageBitmap(scaledBitmap);
            stream.close();
        } catch (IOException e) {
            // An asset that fails to open is only logged, and the view keeps the image it already
            // had.
            Log.e("set image src error!", e.toString());
        }
    }

    /**
     * Sends the same extras as broadcastStatus but with an action chosen by the caller (driver,
     * m3, x9, de or ph in this class). It calls FloatingWindow.instance directly, so that instance
     * must be non-null.
     */
    public static void broadcastAction(String action) {
        Log.d("sender", "Broadcasting message:engine_version=" + ConnectionState.driverVersion);
        Intent intent = new Intent("tormeren_gamepad_service_event");
        intent.putExtra("action", action);
        intent.putExtra("driver", ConnectionState.driverVersion);
        intent.putExtra("m3", ConnectionState.m3Connected ? 0x01 : -1);
        intent.putExtra("x9", ConnectionState.x9Connected ? 0x01 : -1);
        intent.putExtra("ph", (ConnectionState.phoneConnected ? 0x01 : -1));
        intent.putExtra("de", ConnectionState.gamepadConnected ? "Gamepad" : "");
        FloatingWindow.instance.sendBroadcast(intent);
    }

    /**
     * Set the ready state. When ready turns to true,
     * the USB devices are scanned again, since X9/M3 hosting waits for ready.
     *
     * @param readyState New ready state
     */
    public static void setReady(boolean readyState) {
        // The scan runs only on a false-to-true transition, not on repeated true calls.
        if (!ConnectionState.ready && readyState) {
            // Set before triggerScan so that ConnectionState.ready already reads true while the
            // scan runs.
            ConnectionState.ready = true;
            if (FloatingWindow.touchConfig != null) {
                FloatingWindow.touchConfig.triggerScan();
            }
        }
        // On every other call this is the only write, so a true-to-false change or a repeated call
        // just stores the value and starts no scan.
        ConnectionState.ready = readyState;
    }

    /**
     * Get the current top package name based on Android version.
     *
     * @param context Application context
     * @return Package name of the foreground app
     */
    public static String getTopPackage(Context context) {
        String packageName = "";
        // On LOLLIPOP and later the process list is used; older releases read the package of the
        // top task's top activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            packageName = getForegroundProcess(context);
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested, and an empty list leaves the result empty.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks.size() > 0) {
                packageName = tasks.get(0).topActivity.getPackageName();
            }
        }
        return packageName;
    }

    public static boolean isReady() {
        return ConnectionState.ready;
    }

    /**
     * M3 changes skip updateConnectionState because anyConnected counts only X9, gamepad and phone
     * links, so the sync message is sent here directly.
     */
    public static void attachM3() {
        if (!ConnectionState.m3Connected) {
            FloatingWindow.instance.postGameName("插入体感精灵M3");
            ConnectionState.m3Connected = true;
            // The broadcast comes after the flag change so its m3 extra carries the new state.
            broadcastAction("m3");
            FloatingWindow.instance.handlerSync.sendEmptyMessage(0);
        }
    }

    /**
     * Guarded like attachM3, so a second detach sends no message and no broadcast.
     */
    public static void detachM3() {
        if (ConnectionState.m3Connected) {
            FloatingWindow.instance.postGameName("拔出体感精灵M3");
            ConnectionState.m3Connected = false;
            broadcastAction("m3");
            FloatingWindow.instance.handlerSync.sendEmptyMessage(0);
        }
    }

    public static void updateConnectionState() {
        // Leaves M3 out; isAnyConnected is the variant that includes it.
        boolean newState = ConnectionState.x9Connected || ConnectionState.gamepadConnected
                || ConnectionState.phoneConnected;
        // Sends the sync message only on a change; plugging in a gamepad while X9 is connected
        // keeps the value true and sends nothing.
        if (ConnectionState.anyConnected != newState) {
            ConnectionState.anyConnected = newState;
            FloatingWindow.instance.handlerSync.sendEmptyMessage(0);
        }
    }

    public static void attachX9() {
        if (!ConnectionState.x9Connected) {
            FloatingWindow.instance.postGameName("插入黑武士X9");
            ConnectionState.x9Connected = true;
            // The order is flag, then anyConnected, then the broadcast, so the x9 extra and the
            // sync message both reflect the new state.
            updateConnectionState();
            broadcastAction("x9");
        }
    }

    public static void detachX9() {
        if (ConnectionState.x9Connected) {
            FloatingWindow.instance.postGameName("拔出黑武士X9");
            ConnectionState.x9Connected = false;
            updateConnectionState();
            broadcastAction("x9");
        }
    }

    /**
     * Gamepad changes are reported under action "de", the same key that carries the gamepad state
     * string.
     */
    public static void attachGamepad() {
        if (!ConnectionState.gamepadConnected) {
            FloatingWindow.instance.postGameName("插入游戏手柄");
            ConnectionState.gamepadConnected = true;
            updateConnectionState();
            broadcastAction("de");
        }
    }

    public static void detachGamepad() {
        if (ConnectionState.gamepadConnected) {
            FloatingWindow.instance.postGameName("拔出游戏手柄");
            ConnectionState.gamepadConnected = false;
            updateConnectionState();
            broadcastAction("de");
        }
    }

    /**
     * Phone link changes use action "ph" and follow the same guard and order as the X9 methods.
     */
    public static void connectPhone() {
        if (!ConnectionState.phoneConnected) {
            FloatingWindow.instance.postGameName("连接手机手柄");
            ConnectionState.phoneConnected = true;
            updateConnectionState();
            broadcastAction("ph");
        }
    }

    public static void disconnectPhone() {
        if (ConnectionState.phoneConnected) {
            FloatingWindow.instance.postGameName("断开手机手柄");
            ConnectionState.phoneConnected = false;
            updateConnectionState();
            broadcastAction("ph");
        }
    }

    /**
     * True while any of the four links is up, including M3, which anyConnected ignores.
     */
    public static boolean isAnyConnected() {
        return ConnectionState.m3Connected || ConnectionState.x9Connected
                || ConnectionState.gamepadConnected || ConnectionState.phoneConnected;
    }
}
