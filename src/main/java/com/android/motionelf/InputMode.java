package com.android.motionelf;

/**
 * Input modes of the USB gamepad host.
 */
public class InputMode {
    /**
     * Starts at 0; being static, it is shared by the whole process.
     */
    public static int defaultMode = 0;
}
