/*
 * Holds the detection results for the whole process as static strings. DriverDetectHandler sets
 * the motion and touch flags and copies most of these fields into its JSON report. androidVersion
 * and driverVersion start as null.
 */
package com.tormeren.help;

public class DetectState {
    public static String motionOk = "false";
    public static String touchOk = "false";
    public static String motionVersion = "0";
    public static String rootStatus = "false";
    public static String sensorName = "null";
    public static String isX9 = "false";
    public static String isM3 = "false";
    public static String isDe = "false";
    public static String isPh = "false";
    public static String androidVersion;
    public static String driverVersion;
}
