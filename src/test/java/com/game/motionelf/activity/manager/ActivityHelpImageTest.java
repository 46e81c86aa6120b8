/*
 * Tests ActivityHelpImage, which is started with an int array of drawable ids under "reslist" and
 * an optional "period". With a period, the page swallows keys and taps and finishes once the
 * period has passed. Without one, taps and D-pad keys move through the images, and the page
 * finishes when moved past the last.
 */
package com.game.motionelf.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.game.motionelf.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help images: timed pages close by themselves; others advance by tap or D-pad right. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHelpImageTest {

    /**
     * Three drawables, so the index runs from 0 to 2.
     */
    private static final int[] THREE = {R.drawable.imagehelp_x9_1, R.drawable.imagehelp_x9_2, R.drawable.imagehelp_x9_3};

    private static ActivityHelpImage open(int[] images, int period) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityHelpImage.class).putExtra("reslist", images);
        // A period of 0 or less leaves the extra out, which selects the untimed mode.
        if (period > 0) i.putExtra("period", period);
        return Robolectric.buildActivity(ActivityHelpImage.class, i).setup().get();
    }

    private static boolean key(ActivityHelpImage a, int code) {
        // Calls onKeyDown directly and returns whether the activity consumed the key.
        return a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void aTimedPageIgnoresKeysAndTapsAndClosesAfterItsPeriod() {
        ActivityHelpImage a = open(THREE, 2000);
        assertTrue(key(a, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(key(a, KeyEvent.KEYCODE_BACK));
        a.rootView.performClick();
        assertEquals(0, a.currentIndex);
        assertFalse(a.isFinishing());
        // Advancing the main looper clock by exactly the period is enough for the close to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(a.isFinishing());
    }

    @Test
    public void tapsAndRightAdvanceLeftStopsAtTheFirstAndBackIsSwallowed() {
        ActivityHelpImage a = open(THREE, 0);
        a.rootView.performClick();
        assertEquals(1, a.currentIndex);
        // The second left press at index 0 leaves the index at 0.
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, a.currentIndex);
        assertTrue(key(a, KeyEvent.KEYCODE_BACK));
        assertTrue(key(a, KeyEvent.KEYCODE_MENU));
        // Two right presses from 0 reach the last index, 2, without finishing.
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, a.currentIndex);
        assertFalse(a.isFinishing());
        a.rootView.performClick();   // past the last image
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSingleImageClosesOnAnyKey() {
        ActivityHelpImage a = open(new int[] {R.drawable.m_device_surpot}, 0);
        // With one image, even a D-pad down, which pages nowhere, finishes it.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(a.isFinishing());
    }
}
