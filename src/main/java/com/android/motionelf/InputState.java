/*
 * Groups one input device's layout: sixteen button slots, six axis slots and one trigger slot, all
 * created in the constructor and pointing back at this state, along with its name, size, mode and
 * flags.
 */
package com.android.motionelf;

public class InputState {
    int mode;

    public InputState() {
        int index;
        this.ready = false;
        this.buttons = new ButtonEntry[16];
        this.axes = new AxisEntry[6];
        this.trigger = new TriggerEntry(this);
        for (index = 0; index < 16; index++) this.buttons[index] = new ButtonEntry(this);
        for (index = 0; index < 6; index++) this.axes[index] = new AxisEntry(this);
    }

    String name;
    int height;
    public AxisEntry[] axes;
    public ButtonEntry[] buttons;
    int flags;
    int index;
    boolean ready;
    TriggerEntry trigger;
    int width;
}
