/*
 * Runs the UDP host link. The constructor creates a UdpTransport, then a ReceiverThread that feeds
 * each datagram into handlePacket, then a HandlerThread whose handler sends replies. Replies
 * travel through enqueue, HostHandler, transmit and UdpTransport.send, so no send happens on the
 * receiving thread. Connection state lives in static UdpTransport fields, which HeartbeatTask also
 * reads from a one-second timer started here. enqueue needs startWorkerThread to have created
 * workerHandler.
 */
package com.android.hostlink;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Timer;

/**
 * Host communication controller.
 */
public class HostController {

    private static final byte CMD_HEARTBEAT = (byte) 81;
    private static final byte CMD_SYNC_BUTTON = (byte) 82;
    private static final byte CMD_LEFT_MOTOR = (byte) 83;
    private static final byte CMD_RIGHT_MOTOR = (byte) 84;
    private static final byte CMD_HAPTIC = (byte) 85;

    /**
     * Shared by all instances; buildHeader bumps it after each use, and as a byte it wraps from
     * 127 to -128.
     */
    public static byte sequenceNumber = 0;

    private HandlerThread workerThread = null;
    private Handler workerHandler = null;
    private ReceiverThread receiverThread = null;

    HostListener listener = null;
    /**
     * Reused for every command, so the array handed to the listener is overwritten by the next
     * command.
     */
    private byte[] commandBuffer = new byte[16];
    Timer heartbeatTimer = null;

    Context context;
    UdpTransport transport;

    public HostController(Context context, HostListener listener) {
        this.context = context;
        this.transport = new UdpTransport(context);
        this.listener = listener;
        startReceiver();
        startWorkerThread();
    }

    private void dispatchData(byte[] data) {
        this.listener.onDataReceived(data);
    }

    public static byte[] buildHeader() {
        // Eight bytes: the marker 2, the current sequence number, then six zeros.
        byte[] rb = new byte[8];
        rb[0] = 2;
        rb[1] = sequenceNumber;
        sequenceNumber++;
        return rb;
    }

    final void handlePacket(Packet pkt) {
        // Only the first byte picks the action; ReceiverThread skips empty datagrams, so index 0
        // always exists here.
        switch (pkt.data[0]) {
            case CMD_HEARTBEAT:
                // A device that is not paired answers each probe from any address with its model.
                if (!UdpTransport.connected) {
                    enqueue(Packet.create(pkt.address, buildModelPacket()));
                }
                break;

            case CMD_SYNC_BUTTON:
                // While connected, this byte from the paired host is acknowledged and resets the
                // heartbeat; from any other address it is ignored.
                if (UdpTransport.connected) {
                    if (((InetAddress) pkt.address).equals(UdpTransport.hostAddress)) {
                        enqueue(Packet.create(pkt.address, buildHeader()));
                        transport.resetHeartbeat();
                    }
                    break;
                }
                transport.setConnected((InetAddress) pkt.address, true);
                startHeartbeat();
                listener.onConnectionChanged(true);
                break;

            case CMD_LEFT_MOTOR:
            case CMD_HAPTIC:
                // The first such packet only pairs the device; its payload is not dispatched.
                if (!UdpTransport.connected) {
                    transport.setConnected((InetAddress) pkt.address, true);
                    listener.onConnectionChanged(true);
                    startHeartbeat();
                    break;
                }
                if (!((InetAddress) pkt.address).equals(UdpTransport.hostAddress)) {
                    break;
                }
                // Zeroing first means short packets leave no stale bytes: a 5-byte packet fills
                // slots 0 to 4 and slots 5 to 15 stay 0, while longer packets are cut to 16.
                Arrays.fill(this.commandBuffer, (byte) 0);
                int i = 0;
                while (i < pkt.data.length && i < 16) {
                    this.commandBuffer[i] = pkt.data[i];
                    i++;
                }
                dispatchData(this.commandBuffer);
                enqueue(Packet.create(pkt.address, buildHeader()));
                transport.resetHeartbeat();
                break;

            case CMD_RIGHT_MOTOR:
                // This byte from the paired host ends the link; the heartbeat timer keeps running
                // but does nothing while disconnected.
                if (UdpTransport.connected && ((InetAddress) pkt.address).equals(UdpTransport.hostAddress)) {
                    transport.setConnected(null, false);
                    listener.onConnectionChanged(false);
                }
                break;

            default:
                break;
        }
    }

    public static byte[] buildModelPacket() {
        // The leading "s" only reserves index 0, which is then overwritten: a model "ABC" yields
        // {1,'A','B','C'}.
        byte[] info = ("s" + android.os.Build.MODEL).getBytes();
        info[0] = (byte) 1;
        return info;
    }

    final void transmit(Packet pkt) {
        transport.send(pkt);
    }

    private void startHeartbeat() {
        // Only one timer is ever created, and later calls, including after a reconnect, reuse it;
        // a delay of 0 runs the first tick at once.
        if (this.heartbeatTimer == null) {
            this.heartbeatTimer = new Timer("HostHeartbit");
            this.heartbeatTimer.scheduleAtFixedRate(new HeartbeatTask(this), 0, 1000);
        }
    }

    public void enqueue(Packet packet) {
        Message m = Message.obtain();
        // HostHandler sends every message regardless of this code.
        m.what = 1;
        m.obj = packet;
        this.workerHandler.sendMessage(m);
    }

    public void startWorkerThread() {
        if (this.workerThread == null) {
            this.workerThread = new HandlerThread("FDSendThd");
            this.workerThread.start();
            // The handler runs on this thread's looper, so queued packets are sent one at a time,
            // in order.
            this.workerHandler = new HostHandler(this, workerThread.getLooper());
        }
    }

    public void startReceiver() {
        if (this.receiverThread == null) {
            this.receiverThread = new ReceiverThread(this, this.transport);
            this.receiverThread.start();
        }
    }
}
