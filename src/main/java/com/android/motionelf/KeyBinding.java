/*
 * Plain mutable record of one key binding, read by KeyMapping.M3CheckKeyDown.
 */
package com.android.motionelf;

public class KeyBinding
{
    public boolean enabled;
    public int index;
    public String label;
    public float posX;
    public float posY;
    public int value;
    public int keyId;
    public int type;
}
