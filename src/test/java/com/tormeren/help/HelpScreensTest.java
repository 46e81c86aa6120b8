/*
 * Opens the two help screens directly and checks how they page, show and close. Each of the four
 * device images in the gamepad help starts a popup with a howtostart extra. That popup's pager
 * must hold the device's page count, start on page 0, include the device's first image among its
 * children and close on B. The phone-pad help shows one bitmap background and closes on a tap or
 * on the centre key.
 */
package com.tormeren.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.game.motionelf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    /**
     * Sends a full press, down then up, through dispatchKeyEvent, so the screen sees both halves
     * whichever one it acts on.
     */
    private static void press(android.app.Activity a, int key) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @Test
    public void gamepadHelpOpensThePagedImagesOfEachDevice() {
        ActivityHelpGpad help = Robolectric.buildActivity(ActivityHelpGpad.class).setup().get();
        int[] images = {R.id.ImageView1_up, R.id.ImageView2_up, R.id.ImageView3_up, R.id.ImageView4_up};
        String[] kinds = {"x9", "m3", "de", "ph"};
        // The arrays line up by index: x9 has 3 pages, m3 and de 2 each, ph 1, and first holds
        // each device's opening image.
        int[] pages = {3, 2, 2, 1};
        int[] first = {R.drawable.help_device_x9_1, R.drawable.help_device_m3_1, R.drawable.help_device_de_1, R.drawable.mobile_1};
        for (int i = 0; i < 4; i++) {
            help.findViewById(images[i]).performClick();
            Intent next = shadowOf(help).getNextStartedActivity();
            assertEquals(kinds[i], next.getStringExtra("howtostart"));
            ActivityHelpGpadPopup popup = Robolectric.buildActivity(ActivityHelpGpadPopup.class, next).setup().get();
            ViewPager pager = (ViewPager) popup.findViewById(R.id.viewPager);
            assertEquals(pages[i], pager.getAdapter().getCount());
            assertEquals(0, pager.getCurrentItem());
            boolean shown = false;   // pages are added at index 0, so look through them
            for (int c = 0; c < pager.getChildCount(); c++) {
                // Each child's background is compared with the first image's resource id, and one
                // match is enough.
                shown |= shadowOf(pager.getChildAt(c).getBackground()).getCreatedFromResId() == first[i];
            }
            assertTrue(shown);
            press(popup, KeyEvent.KEYCODE_BUTTON_B);   // B is back
            assertTrue(popup.isFinishing());
        }
    }

    @Test
    public void phonePadHelpShowsTheImageUntilAKeyOrTap() {
        ActivityHelpPhonepad help = Robolectric.buildActivity(ActivityHelpPhonepad.class).setup().get();
        View root = help.findViewById(android.R.id.content);
        // The first child of the content view is the image, and its background must be a
        // BitmapDrawable with a loaded bitmap.
        View image = ((android.view.ViewGroup) root).getChildAt(0);
        assertNotNull(((BitmapDrawable) image.getBackground()).getBitmap());
        image.performClick();
        assertTrue(help.isFinishing());
        // A new instance checks the other exit, the centre key.
        ActivityHelpPhonepad again = Robolectric.buildActivity(ActivityHelpPhonepad.class).setup().get();
        press(again, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(again.isFinishing());
    }
}
