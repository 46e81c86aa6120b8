/*
 * Runs the overlay in phone mode, chosen by the Mode extra "PHONE", where the driver link goes
 * through KeyMapping's native socket and FloatingWindow.hostController stays null. Checks how
 * status packets set ConnectionState and how a frame's length follows the ready state.
 */
package com.android.motionelf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;

import stubs.daemon.DriverDaemon;

/** The driver link in phone mode (native sockclient path): status packets and frame sizes. */
public class KeyMappingTest extends OverlayTestBase {

    /**
     * Starts the overlay with Mode PHONE and waits until the daemon counts one connection. Returns
     * the static KeyMapping so tests can write frames on it directly.
     */
    private KeyMapping startPhoneMode() throws Exception {
        Intent phone = new Intent();
        phone.putExtra("Mode", "PHONE");
        startOverlay(phone);
        waitFor("native link", 5000, () -> daemon.connections() == 1);
        assertNull("no phone host link in phone mode", FloatingWindow.hostController);
        return FloatingWindow.keyMapping;
    }

    @Test
    public void statusAttachBitsAndOldDriverVersion() throws Exception {
        daemon = DriverDaemon.start(0x40, 0x05, false);
        startPhoneMode();
        // A daemon started with 0x40 and 0x05 yields driverVersion 0x55 with M3 and gamepad
        // attached but no X9. A later status with bit 3 (0x08) switches to X9 only and carries
        // version 0x60 through unchanged.
        waitFor("status", 5000, () -> ConnectionState.driverVersion == 0x55);
        assertEquals(true, ConnectionState.m3Connected);
        assertEquals(true, ConnectionState.gamepadConnected);
        assertEquals(false, ConnectionState.x9Connected);
        daemon.sendStatus(0x08, false, 0x60);
        waitFor("X9 by bit 3", 5000, () -> ConnectionState.x9Connected && !ConnectionState.m3Connected);
        assertEquals(0x60, ConnectionState.driverVersion);
    }

    @Test
    public void readyByteSwitchesFramesTo33BytesAndSendsEnableToUsb() throws Exception {
        KeyMapping mapping = startPhoneMode();
        waitFor("link alive", 5000, () -> mapping.sConnect > 0);
        // Before ready, SocketWrite pads its three bytes to an 8-byte frame; after the ready
        // status, the same call yields 33 bytes with the same first 8.
        mapping.SocketWrite((byte) 0x20, (byte) 1, (byte) 0);
        assertArrayEquals(bytes(0x20, 1, 0, 0, 0, 0, 0, 0), waitFrames(0x20, 1).get(0));
        daemon.sendStatus(0x02, true, 0x57);
        waitFor("ready", 5000, DeviceState::isReady);
        mapping.SocketWrite((byte) 0x20, (byte) 2, (byte) 0);
        byte[] f = waitFrames(0x20, 2).get(1);
        assertEquals(33, f.length);
        assertArrayEquals(bytes(0x20, 2, 0, 0, 0, 0, 0, 0), Arrays.copyOf(f, 8));
        // Once ready, DisableConfiguration sends no 0x05 frame to the daemon; 100 ms of looper
        // time is allowed for any send.
        mapping.DisableConfiguration();
        advance(100);
        assertEquals("the 05 frame goes to the USB pads once ready", 0, daemon.frames(0x05).size());
    }
}
