package com.android.motionelf;

/**
 * Plain axis record; owner ties it to the InputState that created it.
 */
public class AxisEntry {
    public AxisEntry(InputState state) {
        this.owner = state;
    }

    final InputState owner;

    public int x;

    public int y;

    public int width;

    public int height;
}
