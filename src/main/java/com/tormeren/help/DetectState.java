package com.tormeren.help;

/**
 * Process-wide detection results shared between screens; every value is a string so it goes
 * straight into the report JSON.
 */
public class DetectState {
    static String motionOk = "false";
    static String touchOk = "false";
    static String motionVersion = "0";
    static String rootStatus = "false";
    static String sensorName = "null";
    static String isX9 = "false";
    static String isM3 = "false";
    static String isDe = "false";
    static String isPh = "false";
}
