package stubs.daemon;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for motionelf_server, the device's root driver daemon (it cannot be had). It answers the
 * app's link on the local socket "socket_remotesensor2" (through ShadowLocalSocket) and on the
 * native sockclient path (through ShadowKeyMapping): on each connection it sends a status packet
 * (type 4: byte 3 attach bits, byte 11 0x91 = ready / USB bridging, byte 12 driver version), then
 * the packets a test queues (type 6 commands), one packet per read. It records every frame the app
 * writes (8 bytes, or 33 once ready). Links of threads older than this daemon never connect, so a
 * previous test's link threads stay parked.
 */
public class DriverDaemon {

    private static volatile DriverDaemon running;

    private final Set<Thread> stale = new HashSet<>(Thread.getAllStackTraces().keySet());
    private final BlockingQueue<byte[]> toApp = new LinkedBlockingQueue<>();
    private final List<byte[]> frames = new ArrayList<>();
    private volatile int version;
    private volatile int attachBits;
    private volatile boolean ready;
    private volatile int connections;

    private DriverDaemon(int version, int attachBits, boolean ready) {
        this.version = version;
        this.attachBits = attachBits;
        this.ready = ready;
    }

    /** Starts the daemon (the one before it stops). */
    public static DriverDaemon start(int version, int attachBits, boolean ready) {
        running = new DriverDaemon(version, attachBits, ready);
        return running;
    }

    /** Stops the running daemon: later links do not connect. */
    public static void stop() {
        running = null;
    }

    /** The running daemon, or null. */
    static DriverDaemon running() {
        return running;
    }

    /** The daemon a link of the calling thread reaches, or null (no daemon: the connect fails). */
    static DriverDaemon forLink() {
        DriverDaemon d = running;
        if (d == null) return null;
        if (d.stale.contains(Thread.currentThread())) parkForever();
        return d;
    }

    /** Opens a connection: the status packet goes first. */
    void connected() {
        connections++;
        toApp.offer(statusPacket());
    }

    /** The next packet to the app; blocks until there is one. */
    byte[] nextPacket() {
        while (true) {
            try {
                byte[] p = toApp.take();
                if (this != running) parkForever();
                return p;
            } catch (InterruptedException e) {
                // the link thread keeps waiting
            }
        }
    }

    /** A frame the app wrote. */
    void received(byte[] b, int off, int len) {
        if (this != running) return;
        synchronized (frames) {
            frames.add(Arrays.copyOfRange(b, off, off + len));
        }
    }

    private static void parkForever() {
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                // stays parked
            }
        }
    }

    byte[] statusPacket() {
        byte[] p = new byte[13];
        p[0] = 4;
        p[3] = (byte) attachBits;
        p[11] = (byte) (ready ? 0x91 : 0);
        p[12] = (byte) version;
        return p;
    }

    /** Sends a status packet: attach bits (1 M3, 2 or 8 X9, 4 gamepad), ready byte, version. */
    public void sendStatus(int attachBits, boolean ready, int version) {
        this.attachBits = attachBits;
        this.ready = ready;
        this.version = version;
        toApp.offer(statusPacket());
    }

    /** Sends a command packet: type 6, byte 1 the command, byte 2 the event. */
    public void sendCommand(int command, int event) {
        toApp.offer(new byte[] {6, (byte) command, (byte) event, 0, 0, 0, 0, 0});
    }

    /** Sends a menu command packet: type 6 with byte 3 = 0xFF, byte 1 the command. */
    public void sendMenuCommand(int command) {
        toApp.offer(new byte[] {6, (byte) command, 0, (byte) 0xFF, 0, 0, 0, 0});
    }

    public int connections() {
        return connections;
    }

    /** The frames received so far, in order. */
    public List<byte[]> frames() {
        synchronized (frames) {
            return new ArrayList<>(frames);
        }
    }

    /** The received frames whose first byte is the given type. */
    public List<byte[]> frames(int type) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] f : frames()) {
            if ((f[0] & 0xFF) == type) out.add(f);
        }
        return out;
    }

    public void clearFrames() {
        synchronized (frames) {
            frames.clear();
        }
    }

    /** The daemon end of a stream link: one packet per read, every write recorded. */
    InputStream input() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("the link is read by packets");
            }

            @Override
            public int read(byte[] b, int off, int len) {
                byte[] p = nextPacket();
                int n = Math.min(len, p.length);
                System.arraycopy(p, 0, b, off, n);
                return n;
            }
        };
    }

    OutputStream output() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                received(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                received(b, off, len);
            }
        };
    }
}
