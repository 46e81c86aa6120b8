/*
 * Handler that ignores what each message contains and calls startGame on its FloatingWindow, on
 * the thread of the handler's looper.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class FloatingWindowUpdateHandler extends Handler {
    // 构造函数，传入FloatingWindow实例
    FloatingWindowUpdateHandler(FloatingWindow windowRef) {
        this.window = windowRef;
    }

    // 用于存储FloatingWindow实例的引用
    final FloatingWindow window;

    // 重写Handler的handleMessage方法，执行启动游戏的操作
    @Override
    public void handleMessage(Message message) {
        // 调用悬浮窗实例的startGame()方法，启动游戏
        window.startGame();
    }
}
