/*
 * Keeps a reference to one KeyMapping and holds no other state.
 */
package com.android.motionelf;

public class KeyMappingHolder {
    // 构造函数，传入KeyMapping实例
    public KeyMappingHolder(KeyMapping keyMapping) {
        this.mapping = keyMapping;
    }

    // 所属的KeyMapping
    final KeyMapping mapping;
}
