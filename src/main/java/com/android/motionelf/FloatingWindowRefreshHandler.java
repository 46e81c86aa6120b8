/*
 * Handler that refreshes the keys of the FloatingWindow's panel for every message, whatever its
 * what or payload, on the thread of the handler's looper.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class FloatingWindowRefreshHandler extends Handler {
    // 构造函数，传入FloatingWindow实例
    FloatingWindowRefreshHandler(FloatingWindow windowRef) {
        this.window = windowRef;
    }

    // 用于存储FloatingWindow实例的引用
    final FloatingWindow window;

    // 重写Handler的handleMessage方法，刷新悬浮窗面板
    @Override
    public void handleMessage(Message message) {
        // 调用悬浮窗面板的refresh()方法
        window.panel.refreshKeys();
    }
}
