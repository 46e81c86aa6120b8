/*
 * Handler that shows each message's obj, cast to String, as a long Toast with the FloatingWindow
 * as context; an obj that is not a String fails the cast.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
    // 构造函数，传入FloatingWindow实例
    ToastHandler(FloatingWindow windowRef) {
        this.window = windowRef;
    }

    // 用于存储FloatingWindow实例的引用
    final FloatingWindow window;

    // 重写Handler的handleMessage方法，显示提示框
    @Override
    public void handleMessage(Message message) {
        // 使用Toast显示传入的消息内容，持续时间为LENGTH_LONG
        Toast.makeText(this.window, (String) message.obj, Toast.LENGTH_LONG).show();
    }
}
