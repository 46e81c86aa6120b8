package com.android.motionelf;

/**
 * Plain hat position (report byte and bit shift) owned by one InputState.
 */
public class TriggerEntry {
    public TriggerEntry(InputState state) {
        this.owner = state;
    }

    final InputState owner;

    public int byteIndex;

    public int shift;
}
