/*
 * Handler on the background HandlerThread that MainHandlerManager owns. It forwards each message
 * whose what code is 1 to 9 to the activity's configStore.dispatch, passing the same code and the
 * message object as a String. Messages with any other code are dropped.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandlerDispatcher extends Handler {
    final MainHandlerManager manager;

    /**
     * The looper passed in decides which thread handleMessage runs on, and MainHandlerManager
     * passes its HandlerThread's looper.
     */
    MainHandlerDispatcher(MainHandlerManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every case makes the same call with its own code, so what 4 with obj "x" becomes
        // dispatch(4, "x"). obj must be a String or null, or the cast throws ClassCastException on
        // the worker thread.
        switch (msg.what) {
            case 1:
                manager.activity.configStore.dispatch(1, (String)msg.obj);
                break;
            case 2:
                manager.activity.configStore.dispatch(2, (String)msg.obj);
                break;
            case 3:
                manager.activity.configStore.dispatch(3, (String)msg.obj);
                break;
            case 4:
                manager.activity.configStore.dispatch(4, (String)msg.obj);
                break;
            case 5:
                manager.activity.configStore.dispatch(5, (String)msg.obj);
                break;
            case 6:
                manager.activity.configStore.dispatch(6, (String)msg.obj);
                break;
            case 7:
                manager.activity.configStore.dispatch(7, (String)msg.obj);
                break;
            case 8:
                manager.activity.configStore.dispatch(8, (String) msg.obj);
                break;
            case 9:
                manager.activity.configStore.dispatch(9, (String) msg.obj);
                break;

        }
    }
}
