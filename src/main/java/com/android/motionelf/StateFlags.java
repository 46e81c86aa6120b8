/*
 * Global static state: three bytes, a flag and two version strings, all empty at start.
 */
package com.android.motionelf;

public class StateFlags {
    public static byte pressState = 0;

    public static byte moveState = 0;

    public static byte lastState = 0;

    public static boolean active = false;

    public static String driverVersion = "";

    public static String engineVersion = "";
}
