/*
 * Describes one resource by name, URL, local path and a count. Every string starts as "" and count
 * starts at 0.
 */
package com.game.motionelf.model;

public class ResourceEntry {

    private int count;
    private String name = "";
    private String url = "";
    private String path = "";

    public ResourceEntry() {
    }

    public String getPath() {
        return path;
    }

    public void setCount(int i) {
        count = i;
    }

    public void setPath(String s) {
        path = s;
    }

    public String getName() {
        return name;
    }

    public void setName(String s) {
        name = s;
    }

    public int getCount() {
        return count;
    }

    public void setUrl(String v) {
        url = v;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasPath() {
        // Returns true for any non-empty path and false for the "" default. A null stored through
        // setPath makes this call throw NullPointerException.
        return !path.equals("");
    }
}
