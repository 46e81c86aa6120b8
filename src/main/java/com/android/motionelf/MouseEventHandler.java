package com.android.motionelf;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * A handler that processes mouse events.
 */
class MouseEventHandler extends Handler {
    /**
     * The reference to the KeyMapping object.
     */
    final KeyMapping mapping;

    /**
     * Constructs a MouseEventHandler with the given KeyMapping object.
     *
     * @param mapping The reference to the KeyMapping object.
     */
    MouseEventHandler(KeyMapping mapping) {
        this.mapping = mapping;
    }

    /**
     * Handles a message from the message queue.
     *
     * @param message The message to be handled.
     */
    @Override
    public void handleMessage(Message message) {
        // 线程休眠40毫秒
        try {
            Thread.sleep(40L);
        } catch (InterruptedException ex) {
            Log.e("MouseHandler", ex.toString());
        }

        // 插入鼠标事件到KeyMapping对象中
        mapping.InsertEvent(
                (short) 3,
                (byte) (KeyMapping.MousePx * 256 / DeviceState.screenWidth),
                (byte) (KeyMapping.MousePy * 256 / DeviceState.screenHeight),
                (byte) 0,
                (byte) 64,
                (byte) 5,
                (byte) message.what
        );

        // 设置鼠标更新标志位为false
        KeyMapping.MouseUpdate = false;
    }
}
