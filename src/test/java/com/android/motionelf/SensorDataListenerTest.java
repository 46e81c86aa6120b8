/*
 * Plays a phone on loopback by sending UDP packets to UdpTransport.port and checks the frames the
 * overlay forwards to the daemon. Packet 82 connects, 83 and 85 carry data, and silence ends the
 * connection.
 */
package com.android.motionelf;

import static org.junit.Assert.assertArrayEquals;

import com.android.hostlink.UdpTransport;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;

/** A phone on loopback as controller: its packets become frames to the daemon; silence drops it. */
public class SensorDataListenerTest extends OverlayTestBase {

    @Test
    public void phonePacketsBecomePadMotionAndRotationFramesAndSilenceDropsIt() throws Exception {
        startOverlay(null);
        waitFor("link", 5000, () -> daemon.connections() == 1);
        // layoutMode is set to 0 before any packet arrives, so the packet-to-frame mapping below
        // applies.
        DeviceState.layoutMode = 0;
        try (DatagramSocket phone = new DatagramSocket()) {
            send(phone, 82);
            waitFor("phone connected", 5000, () -> ConnectionState.phoneConnected);
            // An 83 packet becomes a 0x30 frame that carries its six bytes and ends in 0xEA.
            send(phone, 83, 10, 20, 0, 0, 50, 60);
            assertArrayEquals(bytes(0x30, 10, 20, 0, 0, 50, 60, 0xEA), waitFrames(0x30, 1).get(0));
            // The first 85 packet gives a 0x33 frame with its first three bytes, and an identical
            // second one gives a 0x30 frame with only the last two.
            send(phone, 85, 1, 2, 3, 0, 7, 8);
            assertArrayEquals(bytes(0x33, 1, 2, 3, 0, 0, 0, 0), waitFrames(0x33, 1).get(0));
            send(phone, 85, 1, 2, 3, 0, 7, 8);
            assertArrayEquals(bytes(0x30, 0, 0, 0, 0, 7, 8, 0xEA), waitFrames(0x30, 2).get(1));
            send(phone, 83, 0, 0, 90, 1, 0, 0);
            assertArrayEquals(bytes(0x34, 90, 1, 0, 0, 0, 0, 0), waitFrames(0x34, 1).get(0));
            // The drop takes longer than the usual 5000 ms wait, so this one waits 9000 ms.
            waitFor("silent phone dropped", 9000, () -> !ConnectionState.phoneConnected);
        }
    }

    private static void send(DatagramSocket phone, int... v) throws Exception {
        byte[] b = bytes(v);
        phone.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), UdpTransport.port));
    }
}
