/*
 * Drives the overlay service end to end under Robolectric. Each test starts a DriverDaemon with
 * chosen status bytes, and startOverlay launches TormerenAppActivity so that FloatingWindow is
 * created. The test then changes the foreground package, sends daemon commands or broadcasts, and
 * checks the frames the daemon received, the views, and the static fields of ControllerState,
 * ConnectionState and DeviceState. All waiting goes through waitFor and waitFrames, which run the
 * main looper until a condition holds, so socket and HTTP replies settle before each assertion.
 */
package com.android.motionelf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.config.ControllerState;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityStart;
import com.game.motionelf.activity.ActivityTutorialStep4;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.daemon.DriverDaemon;
import stubs.usb.UsbPad;

/** The overlay service from the program's start: status, daemon commands, test modes. */
public class FloatingWindowTest extends OverlayTestBase {

    @Test
    public void serviceStartReportsStatusToTutorialStep4() throws Exception {
        // Reassigns daemon to one started with 0x57 and 0x02; the wait below expects driverState
        // to read back exactly 0x57.
        daemon = DriverDaemon.start(0x57, 0x02, false);
        ActivityTutorialStep4 step4 = Robolectric.buildActivity(ActivityTutorialStep4.class).setup().get();
        // Step 4 itself asks for TormerenAppActivity, and that same intent is handed to
        // startOverlay, so the service starts the way the tutorial requests it.
        Intent open = shadowOf(step4).getNextStartedActivity();
        assertEquals(TormerenAppActivity.class.getName(), open.getComponent().getClassName());
        startOverlay(open);
        waitFor("status in ControllerState", 5000, () -> ControllerState.driverState == 0x57 && ControllerState.x9State == 1);
        // No M3 state is reported in this run, so m3State keeps -1.
        assertEquals(-1, ControllerState.m3State);
        // The hint on step 4 switches to the driver-success text only after the service has
        // reported status back.
        assertEquals(step4.getString(R.string.tutorial_driver_success), ((TextView) step4.findViewById(R.id.tv_hint1)).getText().toString());
    }

    @Test
    public void foregroundGameGetsItsDownloadedConfigAndLeavingDisablesIt() throws Exception {
        daemon = DriverDaemon.start(0x57, 0x02, false);
        FloatingWindow window = startOverlay(null);
        // Waits for gameListState to reach 2, so the foreground change below is handled after the
        // game list is in.
        waitFor("game list", 5000, () -> window.gameListState == 2);
        // Drops the frames sent during start-up, so index 0 of the 0x05 list is the frame caused
        // by the foreground change.
        daemon.clearFrames();
        foreground("com.example.skyracer");
        List<byte[]> enable = waitFrames(0x05, 1);
        // The config is fetched over HTTP through the JVM proxy, and requested matches the
        // URL-decoded request line.
        assertTrue(requested("api.gamepad.example/cfg/com.example.skyracer.x9.cfg"));
        waitFor("served config in the key help", 5000, () -> window.panel.shown);
        assertEquals("Boost", ((TextView) window.panel.helpView.findViewById(R.id.textViewA)).getText().toString());
        assertEquals(View.VISIBLE, window.panel.helpView.findViewById(R.id.lineViewA).getVisibility());
        assertEquals(View.VISIBLE, window.panel.x9A.getVisibility());
        // The served config puts x9A at 0.85 of the screen width; its x is that fraction times
        // DeviceState.screenWidth, truncated to an int.
        assertEquals((int) (0.85f * DeviceState.screenWidth), (int) window.panel.x9A.getX());
        // The enable frame has 0 in byte 2, and the frame sent on leaving has 1 there; all other
        // bytes are equal.
        assertArrayEquals(bytes(0x05, 0x10, 0, 0, 1, 0, 0, 0), enable.get(0));
        assertEquals(1, daemon.frames(0x10).size());
        // Bringing the app's own package to the front counts as leaving the game: a second 0x05
        // frame follows and serviceActive goes false.
        foreground("com.game.motionelf");
        waitFrames(0x05, 2);
        assertArrayEquals(bytes(0x05, 0x10, 1, 0, 1, 0, 0, 0), daemon.frames(0x05).get(1));
        assertFalse(FloatingWindow.serviceActive);
    }

    @Test
    public void daemonCommandsDriveHelpIndicatorsMouseAndStatus() throws Exception {
        daemon = DriverDaemon.start(0x57, 0x02, false);
        // A local config file makes the package mappable without any catalogue request.
        localX9Config("com.example.tankbattle", "96,0.5,0.5,1,0,A\n");
        FloatingWindow window = startOverlay(null);
        foreground("com.example.tankbattle");
        waitFor("config shown", 5000, () -> window.panel.shown);
        // Command 6 opens the key help, and sendMenuCommand(6) closes it again.
        daemon.sendCommand(6, 0);
        waitFor("help open", 5000, () -> window.panel.helpShowing);
        daemon.sendMenuCommand(6);
        waitFor("help closed", 5000, () -> !window.panel.helpShowing);
        // Command 14 turns the key indicators off.
        daemon.sendCommand(14, 0);
        waitFor("indicators off", 5000, () -> !window.panel.keyIndEnabled);
        // Command 12 makes the overlay send a 0xB9 frame, which is 8 bytes long before the ready
        // status; the overlay layout stays visible.
        daemon.sendCommand(12, 0);
        assertArrayEquals(bytes(0xB9, 1, 0, 0, 0, 0x0F, 0xFF, 0), waitFrames(0xB9, 1).get(0));
        assertEquals(View.VISIBLE, window.overlayLayout.getVisibility());
        daemon.sendCommand(6, 0);
        waitFor("help open again", 5000, () -> window.panel.helpShowing);
        // Command 4 closes the help and starts ActivityStart.
        daemon.sendCommand(4, 0);
        waitFor("help closed for the game hall", 5000, () -> !window.panel.helpShowing);
        assertEquals(ActivityStart.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Status 0x01 leaves M3 attached and X9 gone, while 0x02 with the flag set makes
        // DeviceState ready.
        daemon.sendStatus(0x01, false, 0x57);
        waitFor("M3 attached, X9 gone", 5000, () -> ConnectionState.m3Connected && !ConnectionState.x9Connected);
        daemon.sendStatus(0x02, true, 0x57);
        waitFor("ready", 5000, DeviceState::isReady);
        // After ready, the same command 12 yields a 33-byte frame, while the first frame stays 8
        // bytes, so the length depends on the ready state at send time.
        daemon.sendCommand(12, 0);
        assertEquals(33, waitFrames(0xB9, 2).get(1).length);
        assertEquals(8, daemon.frames(0xB9).get(0).length);
    }

    @Test
    public void testModesSendTheirFrameSequences() throws Exception {
        // Keeps the daemon from resetOverlay; the later intents only add a TestMode extra.
        startOverlay(null);
        waitFor("link", 5000, () -> daemon.connections() == 1);
        Intent motion = new Intent();
        motion.putExtra("TestMode", "Motion");
        startOverlay(motion);
        // Motion mode sends 200 0x33 frames whose first three data bytes equal the frame index,
        // from 0 in frame 0 to 199 in frame 199.
        List<byte[]> m = waitFrames(0x33, 200);
        assertArrayEquals(bytes(0x33, 0, 0, 0, 0, 0, 0, 0), m.get(0));
        assertArrayEquals(bytes(0x33, 199, 199, 199, 0, 0, 0, 0), m.get(199));
        Intent touch = new Intent();
        touch.putExtra("TestMode", "Touch");
        startOverlay(touch);
        // Touch mode sends 0xB1 frames whose byte 2 steps by 10, from 100 in frame 0 to 190 in
        // frame 9; ten 0x90 frames follow, and the tenth is zero after its type byte.
        List<byte[]> t = waitFrames(0xB1, 10);
        assertArrayEquals(bytes(0xB1, 0xC8, 100, 0, 0, 0, 4, 0), t.get(0));
        assertArrayEquals(bytes(0xB1, 0xC8, 190, 0, 0, 0, 4, 0), t.get(9));
        assertArrayEquals(bytes(0x90, 0, 0, 0, 0, 0, 0, 0), waitFrames(0x90, 10).get(9));
    }

    @Test
    public void sidebarShowsTextsIconAndRescansUsbOnRequest() throws Exception {
        daemon = DriverDaemon.start(0x57, 0x02, false);
        localX9Config("com.example.tankbattle", "96,0.5,0.5,1,0,A\n");
        FloatingWindow window = startOverlay(null);
        TextView text = (TextView) window.sidebar.viewSwitcher.textView.findViewById(R.id.TextView_floating_text);
        // The sidebar's text view first shows the attach prompt.
        waitFor("attach text", 5000, () -> text.getText().toString().equals("插入黑武士X9"));
        assertEquals(View.VISIBLE, window.sidebar.viewSwitcher.textView.getVisibility());
        // A broadcast with action "notice" replaces the sidebar text, and 5000 ms of looper time
        // later the text view is hidden.
        app().sendBroadcast(new Intent("tormeren_floating_service_event").putExtra("action", "notice").putExtra("text", "Hello"));
        waitFor("broadcast text", 5000, () -> text.getText().toString().equals("Hello"));
        advance(5000);
        assertEquals(View.INVISIBLE, window.sidebar.viewSwitcher.textView.getVisibility());

        foreground("com.example.tankbattle");
        // With the configured game in front the side icon appears, and a click on it opens the key
        // help at once.
        waitFor("side icon", 5000, () -> window.sidebar.viewSwitcher.sideView.getVisibility() == View.VISIBLE);
        window.sidebar.iconView.performClick();
        assertTrue(window.panel.helpShowing);

        // touchConfig's usbManager is set only once the USB receivers are up; a usb_host_event
        // broadcast then makes it rescan and count the one added device.
        waitFor("USB receivers up", 5000, () -> FloatingWindow.touchConfig.usbManager != null);
        shadowOf(FloatingWindow.touchConfig.usbManager).addOrUpdateUsbDevice(UsbPad.hid("/dev/bus/usb/002/002", 1, 2).device, true);
        app().sendBroadcast(new Intent("tormeren_floating_service_event").putExtra("action", "usb_host_event"));
        waitFor("rescan", 5000, () -> FloatingWindow.touchConfig.deviceCount == 1);
    }
}
