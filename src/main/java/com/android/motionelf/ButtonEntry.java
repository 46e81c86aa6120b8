package com.android.motionelf;

/**
 * Plain button position owned by one InputState.
 */
public class ButtonEntry {
    public ButtonEntry(InputState state) {
        this.owner = state;
    }

    final InputState owner;

    public int x;

    public int y;
}
