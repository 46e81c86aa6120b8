/*
 * Sends the Packet of each queued message through HostController.transmit on the worker looper,
 * ignoring the message code.
 */
package com.android.hostlink;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HostHandler extends Handler {

    final HostController host;

    HostHandler(HostController controller, Looper looper) {
        super(looper);
        this.host = controller;
    }

    public void handleMessage(Message msg) {
        host.transmit((Packet) msg.obj);
    }
}
