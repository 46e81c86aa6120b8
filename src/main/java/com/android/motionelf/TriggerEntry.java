package com.android.motionelf;

/**
 * Plain trigger position owned by one InputState.
 */
public class TriggerEntry {
    public TriggerEntry(InputState state) {
        this.owner = state;
    }

    final InputState owner;

    public int x;

    public int y;
}
