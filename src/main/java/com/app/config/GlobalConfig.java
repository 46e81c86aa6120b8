/*
 * Keeps process-wide settings as public static, non-final fields with defaults, so any class can
 * read or change them directly.
 */
package com.app.config;

/**
 * Global configuration state holder.
 */
public class GlobalConfig {
    public static boolean swapSticks = false;
    public static boolean fakeTouchEnabled = false;
    /**
     * Starts as the string "-1", not null, so it can be compared without a null check.
     */
    public static String lastPackageName = "-1";
    /**
     * These three are strings holding "false", so checks must compare text rather than test a
     * boolean.
     */
    public static String useNetworkTransport = "false";
    public static String boxModel = "false";
    public static String hostModel = "false";
    public static String hostVersion = "-1";
    public static boolean phoneMode = false;
    public static boolean autoRotate = true;
    public static boolean keyMapEnabled = false;
    public static boolean gamepadConnected = false;
    public static boolean vibrationEnabled = false;
    public static boolean reserved = false;
    public static int touchIndex = -1;
    public static int keyIndex = -1;
    public static int configVersion = 0;
    public static boolean floatingEnabled = false;
    public static boolean showTouchPoints = false;
    public static boolean firstRun = true;
    public static int profileIndex = 0;
    public static boolean overlayVisible = false;
    public static boolean modeChanged = false;
    public static int screenWidthCache = -1;
    public static int screenHeightCache = -1;
    public static String currentGame = "";
    public static boolean dualStick = false;
    public static boolean optionEnabled = false;
    public static int maxTouches = -1;
    public static int rotationState = 0;
    /**
     * The default slot is the string "0", not an int.
     */
    public static String defaultSlot = "0";
    public static int lastError = -1;
    public static int lastResult = -1;
    public static boolean debugLog = false;
}
