package com.android.motionelf;

/**
 * Live driver and device connection state, sent to the UI by DeviceState.broadcastStatus.
 */
public class ConnectionState {
    /** Driver version reported by the daemon; 0 or less means no driver. */
    public static int driverVersion = 0;

    /**
     * One flag per device kind; anyConnected counts only the x9, gamepad and phone flags.
     */
    public static boolean m3Connected = false;
    public static boolean x9Connected = false;
    public static boolean gamepadConnected = false;
    public static boolean phoneConnected = false;

    /** X9, gamepad or phone connected (the M3 is not counted). */
    public static boolean anyConnected = false;

    /** The daemon asked for USB-host bridging (33-byte frames). */
    public static boolean ready = false;
}
