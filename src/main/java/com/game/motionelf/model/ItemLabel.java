/*
 * Attaches a label string, null until set, to the MotionItem fixed at construction.
 */
package com.game.motionelf.model;

public class ItemLabel {

    final MotionItem item;
    private String label;

    public ItemLabel(MotionItem v) {
        item = v;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String s) {
        label = s;
    }
}
