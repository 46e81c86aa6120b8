/*
 * Counts down the shared UdpTransport heartbeat on each timer tick and drops the link when no
 * reset arrives in time.
 */
package com.android.hostlink;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final HostController host;

    HeartbeatTask(HostController hostController) {
        this.host = hostController;
    }

    public void run() {
        if (UdpTransport.connected) {
            if (UdpTransport.heartbeatCountdown >= 0) {
                UdpTransport.heartbeatCountdown--;
            }

            // From a reset value of 5, the sixth tick without a reset takes the count to -1 and
            // disconnects.
            if (UdpTransport.heartbeatCountdown < 0) {
                host.transport.setConnected(null, false);
                host.listener.onConnectionChanged(false);
            }
        }
    }
}
