package com.game.motionelf.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.StartTestBase;

import java.util.concurrent.Callable;

/** The catalogue screens reached from the program's start (StartTestBase starts it as ActivityStart does). */
public abstract class BrowseTestBase extends StartTestBase {

    protected ActivityMotionelf main;

    /** The main activity with the stand-in's catalogue in (categories, all games, videos). */
    protected ActivityMotionelf startOnMainPage() throws Exception {
        return main = startMain();
    }

    /** The main activity started with ActivityStart's deep-link extras. */
    protected ActivityMotionelf startWith(int gameId, String pkgName, int collectionId) throws Exception {
        storeDeviceType(1);
        // Callers pass -1 or null for an extra they don't use.
        Intent i = new Intent(app, ActivityMotionelf.class).putExtra("gameid", gameId)
            .putExtra("pkgname", pkgName).putExtra("collectionid", collectionId);
        return main = launch(ActivityMotionelf.class, i);
    }

    /** Like waitFor, but the main looper's clock moves with the wall clock, so the app's delayed work runs. */
    protected static void await(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline. The looper clock only moves when advanced, so it can't bound the
        // wait.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Each round moves the looper 20 ms and sleeps 20 ms, so replies posted to the main
            // thread get run.
            advance(20);
            // A null from the condition counts as false.
            if (Boolean.TRUE.equals(condition.call())) return;
            // The condition is always checked at least once, even with a zero timeout.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    protected void click(int id) {
        main.findViewById(id).performClick();
        // Runs everything already posted to the main looper, so the screen switch is done when
        // click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment shown now (one of ActivityMotionelf.fragments is visible at a time). */
    protected static FragmentBase shown() {
        // Returns the first fragment that isn't hidden, in array order, or null when all are
        // hidden.
        for (FragmentBase f : ActivityMotionelf.fragments) if (!f.isHidden()) return f;
        return null;
    }

    /** Sends a key down and up to the view (as the focused view gets it), then lets time pass. */
    protected static void press(View v, int code) {
        // The view takes focus first so it handles the keys as the focused view would.
        v.requestFocus();
        v.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code));
        v.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code));
        advance(300);
    }

    /** Back, as the user presses it: the activity's key handling. */
    protected void back() {
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // 300 ms lets the switch back to the previous screen run.
        advance(300);
    }

    /** The game id the detail screen shows once it is up. */
    protected static int detailShown() throws Exception {
        final FragmentGameDetail d = (FragmentGameDetail) ActivityMotionelf.fragments[2];
        // The wait needs gameInfo set as well as the screen being shown. gameId alone may be set
        // before the reply arrives.
        await("the game detail", 10000, () -> shown() == d && d.gameInfo != null);
        return d.gameId;
    }

    protected static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
