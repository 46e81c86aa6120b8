/*
 * Wraps two datagram sockets and the link state, all in static fields, so HostController,
 * ReceiverThread and HeartbeatTask share one copy. The constructor binds the receive socket to
 * port 9600 and opens the send socket on any free port. A SocketException is only printed, which
 * leaves a socket null. receive blocks until a datagram arrives, and send targets the packet's
 * address on the same port.
 */
package com.android.hostlink;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

/**
 * UDP network transport layer with heartbeat management.
 */
public class UdpTransport {

    public static DatagramSocket sendSocket;
    static DatagramSocket receiveSocket;
    static DatagramPacket receivePacket;
    public static boolean connected = false;

    public static InetAddress hostAddress;
    /**
     * -1 means no countdown is running; HeartbeatTask only counts down while connected.
     */
    public static int heartbeatCountdown = -1;
    public static String broadcastAddress = "255.255.255.255";

    public final byte headerLength = 8;
    public static int port = 9600;
    public final byte maxPayload = 32;

    static byte[] receiveBuffer = new byte[32];
    public final int timeoutSeconds = 5;

    Context context;

    public UdpTransport(Context context) {
        this.context = context;
        try {
            receiveSocket = new DatagramSocket(port);
            receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
            sendSocket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public void resetHeartbeat() {
        // With HeartbeatTask ticking once a second, a value of 5 gives the host about six seconds
        // before the link drops.
        heartbeatCountdown = 5;
    }

    public void setConnected(InetAddress hostIp, boolean connect) {
        if (connect) {
            connected = true;
            heartbeatCountdown = 5;
            hostAddress = hostIp;
            Log.e("", "RC Remote: Host is connect!!!!!!!");
        } else {
            connected = false;
            // hostAddress keeps its old value after a disconnect.
            heartbeatCountdown = -1;
            Log.e("", "RC Remote: Host is disconnect!!!!!!!");
        }
    }

    public boolean send(Packet myPacket) {
        boolean success = true;
        try {
            // The remote port is the same as the local receive port.
            DatagramPacket dp = new DatagramPacket(myPacket.data, myPacket.data.length, (InetAddress) myPacket.address, port);
            sendSocket.send(dp);
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    public Packet receive() {
        Packet receivedPacket;
        try {
            receiveSocket.receive(receivePacket);
            // Copies only the received length out of the shared 32-byte buffer, so the returned
            // array survives the next receive; longer datagrams arrive cut to 32 bytes.
            receivedPacket = Packet.create(receivePacket.getAddress(), Arrays.copyOf(receiveBuffer, receivePacket.getLength()));
        } catch (IOException e) {
            receivedPacket = null;
            e.printStackTrace();
        }
        return receivedPacket;
    }
}
