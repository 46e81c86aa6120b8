package com.game.motionelf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import stubs.server.CatalogueServer;

/**
 * Shared set-up of the app's tests: the catalogue stand-in on loopback, with the JVM's HTTP proxy
 * pointed at it (so the app's own URLs reach it unchanged), and a way to wait for the app's
 * network replies while the main looper runs.
 */
public abstract class AppTestBase {

    protected static CatalogueServer server;

    @BeforeClass
    public static void startServer() {
        serve(new CatalogueServer());
    }

    /** Starts this stand-in and points the JVM's HTTP proxy at it. */
    protected static void serve(CatalogueServer standIn) {
        server = standIn.start();
        // Setting only the proxy lets the app keep its absolute URLs.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Empty, so that no host bypasses the proxy, loopback included.
        System.setProperty("http.nonProxyHosts", "");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, or fails after the timeout. */
    protected static void waitFor(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
        // Wall-clock time, not looper time, because the replies come from real threads.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // The looper idles first, so a condition already met by queued work returns without a
            // sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // The real sleep gives background threads time to deliver their replies.
            Thread.sleep(20);
        }
    }

    /** Lets time pass on the main looper (posted and delayed work runs). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Whether the server has seen a request whose line contains all of the given parts. */
    protected static boolean requested(String... parts) {
        for (String line : server.requests()) {
            String decoded;
            try {
                // Request lines may carry %-escapes, so parts are matched against the decoded
                // line; a malformed escape falls back to the raw line.
                decoded = java.net.URLDecoder.decode(line, "UTF-8");
            } catch (Exception e) {
                decoded = line;
            }
            boolean all = true;
            // Every part must be found in the same line.
            for (String p : parts) all &= decoded.contains(p);
            if (all) return true;
        }
        return false;
    }

    protected static void key(Activity a, int code) {
        key(a.getWindow().getDecorView(), code);
    }

    /** A key to the popup on top: its window has the input focus, as a shown focusable popup's has. */
    protected static void key(PopupWindow p, int code) {
        key(p.getContentView().getRootView(), code);
    }

    protected static View focus(Activity a) {
        return a.getWindow().getDecorView().findFocus();
    }

    protected static View focus(PopupWindow p) {
        return p.getContentView().getRootView().findFocus();
    }

    /** As Android delivers a key: to the window with the input focus, through its input stages (focus moves on the D-pad). */
    private static void key(View root, int code) {
        // The window gets focus first, as a focused window has it, so the key reaches the view
        // holding focus.
        if (!root.hasWindowFocus()) ((ShadowViewRootImpl) Shadow.extract(root.getViewRootImpl())).callWindowFocusChanged(true);
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent e = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, code, 0);
            // A D-pad source, so arrow keys move focus the way a remote does.
            e.setSource(InputDevice.SOURCE_DPAD);
            root.getViewRootImpl().dispatchInputEvent(e);
            // Idling after the down and again after the up lets the down's effects land before the
            // up arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
