package com.android.motionelf;

/**
 * Plain button position (report byte and bit) owned by one InputState.
 */
public class ButtonEntry {
    public ButtonEntry(InputState state) {
        this.owner = state;
    }

    final InputState owner;

    public int byteIndex;

    public int bitIndex;
}
