package stubs.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * Part of the USB pad stand-in: Robolectric's connection treats every bulk transfer as OUT; this
 * one reads IN endpoints from the UsbPad that owns them and records OUT transfers on it.
 */
@Implements(UsbDeviceConnection.class)
public class ShadowPadConnection extends ShadowUsbDeviceConnection {

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        UsbPad pad = UsbPad.of(endpoint);
        if (pad == null) return -1;
        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
            // A nonzero offset on IN gives -1 here, while Android fills the buffer from that
            // offset.
            return offset == 0 ? pad.in(buffer, length, timeout) : -1;
        }
        return pad.out(buffer, offset, length);
    }
}
