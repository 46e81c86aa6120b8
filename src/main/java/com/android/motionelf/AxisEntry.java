/*
 * Plain record of one axis's low and high indices, center and scale, owned by one InputState.
 */
package com.android.motionelf;

public class AxisEntry {
    public AxisEntry(InputState state) {
        this.owner = state;
    }

    final InputState owner;

    public int lowIndex;

    public int highIndex;

    public int center;

    public int scale;
}
