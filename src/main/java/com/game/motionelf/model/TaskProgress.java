/*
 * Holds a task's label, progress and total, with label null until set. The values are independent,
 * so progress may exceed total and total may be 0.
 */
package com.game.motionelf.model;

public class TaskProgress {

    private String label;

    private int progress;

    private int total;

    public TaskProgress() {
    }

    public String getLabel() {
        return label;
    }

    public void setProgress(int i) {
        progress = i;
    }

    public void setLabel(String s) {
        label = s;
    }

    public int getProgress() {
        return progress;
    }

    public void setTotal(int v) {
        total = v;
    }

    public int getTotal() {
        return total;
    }
}
