/*
 * Tests the host controller end to end over loopback UDP, with a plain DatagramSocket playing the
 * phone and listener callbacks recorded into lists. A CountDownLatch lets each step wait for the
 * next callback, and afterwards the tests check the shared UdpTransport static fields.
 */
package com.android.hostlink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone-as-controller link: a phone on loopback talks to the host controller. */
@RunWith(RobolectricTestRunner.class)
public class HostControllerTest {

    private final List<Boolean> connections = new ArrayList<>();
    private final List<byte[]> received = new ArrayList<>();
    private CountDownLatch events;
    private DatagramSocket phone;

    @Before
    public void setUp() throws Exception {
        // Binding to port 0 makes the system pick a free loopback port; the socket closes at once
        // so the controller can bind that port.
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            UdpTransport.port = probe.getLocalPort();
        }
        // UdpTransport keeps its state in static fields, so each test resets the address and the
        // connected flag before a new controller starts.
        UdpTransport.broadcastAddress = "127.0.0.1";
        UdpTransport.connected = false;
        phone = new DatagramSocket();
        new HostController(null, new HostListener() {
            public void onConnectionChanged(boolean isConnected) {
                connections.add(isConnected);
                events.countDown();
            }

            // Each array is copied so that a later packet cannot change what was recorded.
            public void onDataReceived(byte[] data) {
                received.add(Arrays.copyOf(data, data.length));
                events.countDown();
            }
        });
    }

    /**
     * Builds the datagram from the command byte followed by each payload value cut to its low
     * byte; send(83, 7, 9, 11) gives bytes 83, 7, 9, 11.
     */
    private void send(int command, int... payload) throws Exception {
        byte[] data = new byte[1 + payload.length];
        data[0] = (byte) command;
        for (int i = 0; i < payload.length; i++) data[i + 1] = (byte) payload[i];
        phone.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), UdpTransport.port));
    }

    @Test
    public void phoneProbesConnectsSendsDataAndSaysGoodbye() throws Exception {
        events = new CountDownLatch(1);
        send(81);
        send(82);
        // The probe and connect pair should produce exactly one callback, the connection change to
        // true.
        assertTrue(events.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(true), connections);
        assertTrue("the probe alone connects nothing", received.isEmpty());

        events = new CountDownLatch(1);
        send(83, 7, 9, 11);
        assertTrue(events.await(5, TimeUnit.SECONDS));
        assertEquals(1, received.size());
        assertArrayEquals(new byte[] {83, 7, 9, 11}, Arrays.copyOf(received.get(0), 4));
        assertEquals(InetAddress.getLoopbackAddress(), UdpTransport.hostAddress);
        // a shorter command after it carries none of the longer one's bytes
        events = new CountDownLatch(1);
        send(83, 5);
        assertTrue(events.await(5, TimeUnit.SECONDS));
        assertArrayEquals(new byte[] {83, 5, 0, 0}, Arrays.copyOf(received.get(1), 4));

        events = new CountDownLatch(1);
        send(84);
        assertTrue("the goodbye is reported", events.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(true, false), connections);
        assertTrue(!UdpTransport.connected);
    }

    @Test
    public void dataBeforeConnectingOnlyConnects() throws Exception {
        events = new CountDownLatch(1);
        send(83, 1, 2);
        assertTrue(events.await(5, TimeUnit.SECONDS));
        // The pause gives a stray data callback time to arrive, so the empty received list shows
        // that data sent before connecting only opens the connection.
        Thread.sleep(300);
        assertEquals(Arrays.asList(true), connections);
        assertTrue(received.isEmpty());
        assertTrue(UdpTransport.connected);
    }
}
