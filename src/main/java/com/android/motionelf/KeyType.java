package com.android.motionelf;

/**
 * Kinds of KeyBinding: X9 config bindings are buttons, M3 config bindings are axes (motion keys).
 */
public class KeyType {
    /**
     * Stored in KeyBinding.type by ConfigCommandSender.load; the two values must differ.
     */
    public static final int BUTTON = 1;
    public static final int AXIS = 2;
    /** M3 key events are checked against the M3 (AXIS) bindings. */
    public static final int KEY_EVENT = AXIS;
}
