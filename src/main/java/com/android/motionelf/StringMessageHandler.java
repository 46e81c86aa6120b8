/*
 * Handler that shows msg.obj, cast to String, as sidebar text, and skips the message while the
 * sidebar is null.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class StringMessageHandler extends Handler {
    StringMessageHandler(FloatingWindow fw) {
        this.window = fw;
    }

    final FloatingWindow window;

    @Override
    public void handleMessage(Message msg) {
        // 处理Message中包含的string对象，将其显示在侧边栏中
        if (this.window.sidebar != null) {
            this.window.sidebar.showText((String) msg.obj);
        }
    }
}
