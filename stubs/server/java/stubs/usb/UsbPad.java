package stubs.usb;

import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the USB game pads the overlay hosts: the X9 (VID 04B4 / PID 2410, pad data on
 * interface 2), the M3 (04B4 / 2402, interface 2) and a HID pad (any VID/PID, interface 0). Each
 * interface has an IN endpoint (0) and an OUT endpoint (1). A test queues the reports the pad sends
 * (bulk IN reads, through ShadowPadConnection) and reads the bytes the app wrote to it (bulk OUT).
 */
public class UsbPad {

    private static final Map<UsbEndpoint, UsbPad> BY_ENDPOINT = new ConcurrentHashMap<>();

    public final UsbDevice device;
    private final BlockingQueue<byte[]> reports = new LinkedBlockingQueue<>();
    private final List<byte[]> written = new ArrayList<>();

    public static UsbPad x9(String name) {
        return new UsbPad(name, 0x04B4, 0x2410, 3);
    }

    public static UsbPad m3(String name) {
        return new UsbPad(name, 0x04B4, 0x2402, 3);
    }

    public static UsbPad hid(String name, int vendorId, int productId) {
        return new UsbPad(name, vendorId, productId, 1);
    }

    private UsbPad(String name, int vendorId, int productId, int interfaces) {
        Parcelable[] ifs = new Parcelable[interfaces];
        for (int i = 0; i < interfaces; i++) {
            UsbInterface itf = new UsbInterface(i, 0, "interface" + i, 3, 0, 0);
            UsbEndpoint in = new UsbEndpoint(0x81 + i, 3, 64, 4);
            UsbEndpoint out = new UsbEndpoint(0x01 + i, 3, 64, 4);
            itf.setEndpoints(new Parcelable[] {in, out});
            BY_ENDPOINT.put(in, this);
            BY_ENDPOINT.put(out, this);
            ifs[i] = itf;
        }
        UsbConfiguration config = new UsbConfiguration(1, "config", 0x80, 50);
        config.setInterfaces(ifs);
        device = new UsbDevice.Builder(name, vendorId, productId, 0, 0, 0, "maker", "pad", "1.0",
                new UsbConfiguration[] {config}, "0001", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
    }

    static UsbPad of(UsbEndpoint endpoint) {
        return BY_ENDPOINT.get(endpoint);
    }

    /** Queues a report the pad sends on its IN endpoint. */
    public void report(byte[] report) {
        reports.offer(report);
    }

    /** The OUT transfers the app made, in order. */
    public List<byte[]> written() {
        synchronized (written) {
            return new ArrayList<>(written);
        }
    }

    int in(byte[] buffer, int length, int timeoutMillis) {
        try {
            // This waits at most 100 ms, so a timeout of 0, which Android treats as no limit,
            // returns at once here.
            byte[] r = reports.poll(Math.min(timeoutMillis, 100), TimeUnit.MILLISECONDS);
            if (r == null) return -1;
            int n = Math.min(length, r.length);
            System.arraycopy(r, 0, buffer, 0, n);
            return n;
        } catch (InterruptedException e) {
            return -1;
        }
    }

    int out(byte[] buffer, int offset, int length) {
        synchronized (written) {
            written.add(Arrays.copyOfRange(buffer, offset, offset + length));
        }
        return length;
    }
}
