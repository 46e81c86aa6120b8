/*
 * Owns a background HandlerThread and a slot for a UI handler for ActivityMotionelf. startThread
 * creates the thread and its dispatcher, sendToThread posts work to it, sendToUi posts to whatever
 * handler setUiHandler stored, and stopThread quits the thread. Both send methods drop the message
 * while their target is unset.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class MainHandlerManager {
    Handler uiHandler;
    private Handler threadHandler;
    private HandlerThread handlerThread;

    final ActivityMotionelf activity;

    public MainHandlerManager(ActivityMotionelf activity) {
        this.activity = activity;
        uiHandler = null;
        threadHandler = null;
        handlerThread = null;
    }

    public void startThread() {
        // Repeated calls reuse one thread, and after stopThread the next call starts a new one.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("MAIN_HANDLER_THR");
            handlerThread.start();
            // HandlerThread.getLooper waits until the thread's looper exists, so the dispatcher is
            // only built after start.
            threadHandler = new MainHandlerDispatcher(this, handlerThread.getLooper());
        }
    }

    public void setUiHandler(Handler handler) {
        uiHandler = handler;
    }

    public void sendToUi(Message msg) {
        if (uiHandler != null) {
            uiHandler.sendMessage(msg);
        }
    }

    public void stopThread() {
        if (handlerThread != null) {
            // quit discards pending messages. Clearing the field makes sendToThread drop later
            // messages until startThread runs again.
            handlerThread.quit();
            handlerThread = null;
        }
    }

    public void sendToThread(Message msg) {
        if (handlerThread != null) {
            threadHandler.sendMessage(msg);
        }
    }
}
