/*
 * Builds a custom X9 layout by dispatching synthetic MotionEvents straight to the panel's control
 * views. Then saves it, checks the saved file and its reload into ConfigCommandSender, and clears
 * it from the editor, which deletes the file and disables mapping.
 */
package com.android.motionelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import stubs.daemon.DriverDaemon;

/** The X9 self-define panel: open, drag and resize, save, reload; edit and clear. */
public class X9ConfigPanelTest extends OverlayTestBase {

    private static final String GAME = "com.example.stonepuzzle";

    /**
     * Uses one MotionEvent at (x, y), with the current uptime as both down and event time, and
     * recycles it after dispatch.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void drag(View v, float x, float y) {
        // Down at (1, 1), then move and up at the target, so the control ends up positioned at (x,
        // y).
        touch(v, MotionEvent.ACTION_DOWN, 1, 1);
        touch(v, MotionEvent.ACTION_MOVE, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void dragResizeSaveReloadThenClear() throws Exception {
        daemon = DriverDaemon.start(0x57, 0x02, false);
        FloatingWindow window = startOverlay(null);
        foreground(GAME);
        waitFor("game seen", 5000, () -> GAME.equals(window.pendingGame));
        daemon.sendCommand(6, 0);
        // The panel appears after command 6 only once delayed work has run, so each check advances
        // 1000 ms first.
        waitFor("toggle button", 5000, () -> {
            advance(1000);
            return window.floatingMenu != null;
        });
        X9ConfigPanel panel = window.floatingMenu;
        panel.iconButton.performClick();
        assertTrue(panel.visible);

        float w = DeviceState.screenWidth, h = DeviceState.screenHeight;
        drag(panel.buttonA.view, w / 2, h / 2);
        drag(panel.mouseButton.view, w / 4, h / 4);
        touch(panel.leftJoystick.view, MotionEvent.ACTION_DOWN, w / 4, h / 2);
        touch(panel.leftJoystick.view, MotionEvent.ACTION_UP, w / 4, h / 2);
        // The first tap sets the stick's centre, and the second, 30 right and 40 down from it,
        // sets the radius to sqrt(30² + 40²) = 50.
        touch(panel.leftJoystick.view, MotionEvent.ACTION_DOWN, w / 4 + 30, h / 2 + 40);
        touch(panel.leftJoystick.view, MotionEvent.ACTION_UP, w / 4 + 30, h / 2 + 40);
        assertEquals(50f, panel.leftJoystick.radius, 0.01f);
        daemon.clearFrames();
        // activeButton both saves the layout and applies it; clearing the frames first leaves only
        // the 0x05 frame it causes.
        panel.activeButton.performClick();

        File saved = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/" + GAME + ".x9.cfg");
        List<String> lines = Files.readAllLines(saved.toPath(), java.nio.charset.Charset.forName("GB2312"));
        // Button A at half width and height saves as 0.5,0.5; the stick's centre at w/4, h/2 saves
        // as 0.25,0.5; the mouse button's line follows.
        assertEquals("4,0.5,0.5,1,0,自定义", lines.get(0));
        assertTrue(lines.get(1).startsWith("242,0.25,0.5,"));
        assertEquals("231,1", lines.get(2));
        // The saved file is reloaded into three pending actions, in the same order as its lines.
        waitFor("saved config reloaded", 5000, () -> ConfigCommandSender.instance.pendingActions.size() == 3);
        KeyBinding a = (KeyBinding) ConfigCommandSender.instance.pendingActions.get(0);
        KeyBinding stick = (KeyBinding) ConfigCommandSender.instance.pendingActions.get(1);
        assertEquals(4, a.keyId);
        assertEquals(0.5f, a.posY, 0.001f);
        assertEquals(242, stick.keyId);
        assertEquals(0.25f, stick.posX, 0.001f);
        waitFrames(0x05, 1);

        window.panel.editButton.performClick();
        X9ConfigPanel editor = window.floatingMenu;
        assertNotNull(editor.panel);
        advance(10);
        // cleanButton deletes the file at once; mapping ends with a second 0x05 frame and
        // serviceActive false.
        editor.cleanButton.performClick();
        assertFalse(saved.exists());
        waitFor("mapping disabled", 5000, () -> daemon.frames(0x05).size() == 2 && !FloatingWindow.serviceActive);
    }
}
