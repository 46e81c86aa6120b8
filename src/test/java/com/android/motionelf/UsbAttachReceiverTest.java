/*
 * Attaches USB pads by broadcast while a mapped game is in front. Checks the permission dialog,
 * the pad frames decoded from HID reports, the 33-byte forwarding of raw X9 and M3 reports once
 * ready, and detach.
 */
package com.android.motionelf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.daemon.DriverDaemon;
import stubs.usb.UsbPad;

/** USB pads: a mapped HID pad (dialog, decoded frames), X9 slots A/B and M3 slot C, detach. */
public class UsbAttachReceiverTest extends OverlayTestBase {

    private static void plug(String action, UsbPad pad) {
        // The device travels as EXTRA_DEVICE, as in the platform's USB attach and detach intents.
        app().sendBroadcast(new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, pad.device));
    }

    @Test
    public void padsAreHostedAndTheirReportsForwarded() throws Exception {
        daemon = DriverDaemon.start(0x57, 0x02, false);
        localX9Config("com.example.tankbattle", "96,0.5,0.5,1,0,A\n");
        startOverlay(null);
        foreground("com.example.tankbattle");
        // The USB manager is read only after the mapping is on and a detach receiver is
        // registered; before that it may not exist.
        waitFor("mapping on, USB receivers up", 5000,
                () -> FloatingWindow.touchOverride
                        && shadowOf(app()).hasReceiverForIntent(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)));
        UsbManager usb = FloatingWindow.touchConfig.usbManager;

        UsbPad hid = UsbPad.hid("/dev/bus/usb/001/004", 0x045E, 0x028E);
        // The device is added to the manager with permission granted before the attach broadcast.
        shadowOf(usb).addOrUpdateUsbDevice(hid.device, true);
        plug(UsbManager.ACTION_USB_DEVICE_ATTACHED, hid);
        waitFor("permission dialog", 5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog names the pad from its map file, and accepting it marks a gamepad connected.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Xbox 360 Controller"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("gamepad attached", 5000, () -> ConnectionState.gamepadConnected);
        byte[] report = new byte[20];
        report[2] = 0x11;           // d-pad up (bit 0) and KEY 9 (bit 9)
        report[6] = (byte) 0xFF;
        report[7] = 0x7F;
        hid.report(report);
        // 0x7FFF in bytes 6 and 7 gives a left x of 127, and frame bytes 5 and 6 hold the low
        // (0x01) and high (0x02) bytes of the button word.
        assertArrayEquals(bytes(0x30, 127, 0, 0, 0, 0x01, 0x02, 0), waitFrames(0x30, 1).get(0));

        UsbPad x9a = UsbPad.x9("/dev/bus/usb/001/005");
        UsbPad x9b = UsbPad.x9("/dev/bus/usb/001/006");
        UsbPad m3 = UsbPad.m3("/dev/bus/usb/001/007");
        for (UsbPad p : Arrays.asList(x9a, x9b, m3)) {
            shadowOf(usb).addOrUpdateUsbDevice(p.device, true);
            byte[] r = new byte[32];
            r[0] = (byte) 0xA5;
            // Each report starts with 0xA5. After the ready status below, each pad's report
            // arrives as a 33-byte frame of type 0x40, 0x41 or 0x42, with 0xA5 moved to index 1
            // behind the type byte.
            p.report(r);
        }
        daemon.sendStatus(0x02, true, 0x57);
        for (int type : new int[] {0x40, 0x41, 0x42}) {
            byte[] f = waitFrames(type, 1).get(0);
            assertEquals(33, f.length);
            assertEquals((byte) 0xA5, f[1]);
        }
        // Detaching the M3 sends a frame starting 0x43, 0, 1, and detaching the HID pad clears
        // gamepadConnected.
        plug(UsbManager.ACTION_USB_DEVICE_DETACHED, m3);
        assertArrayEquals(bytes(0x43, 0, 1), Arrays.copyOf(waitFrames(0x43, 1).get(0), 3));
        plug(UsbManager.ACTION_USB_DEVICE_DETACHED, hid);
        waitFor("gamepad detached", 5000, () -> !ConnectionState.gamepadConnected);
    }
}
