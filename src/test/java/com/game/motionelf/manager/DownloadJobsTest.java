/*
 * Follows two download paths a user starts from a game's detail. A game with its own link goes
 * straight from the first button's click to a dl_game request, a HEAD request on the link and an
 * install intent typed as an Android package. Its file ends up in motionelfapk, none is left in
 * tempapk, and it is listed as a local game. A game without its own link is driven by D-pad keys
 * through a channel chooser popup and then the game's notice popup, after which the .mpk file is
 * fetched, unpacked and installed. A related game opened afterwards must bring back the same
 * chooser object, focused again on its first entry.
 */
package com.game.motionelf.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.game.motionelf.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download jobs as a user reaches them from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest extends DownloadTestBase {

    private static final String PKG = "com.example.stonepuzzle";

    @Test
    public void downloadFromTheDetailIsFetchedMovedAndInstalled() throws Exception {
        openDetail(102, "Stone Puzzle");
        com.app.config.ControllerState.driverState = 0; // no driver running: no controller warning
        view(R.id.item_1).performClick();
        // Running the main looper's queued messages lets the work posted by the click go out
        // before the request log is polled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor("dl_game", 5000, () -> requested("action=dl_game", "\"id\":102"));
        Intent install = awaitStart(Intent.ACTION_VIEW, "/motionelfapk/" + PKG + ".apk", 20000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The HEAD request on the own link shows the downloader queried the file before fetching
        // it; it is checked only after the install intent, so it had time to go out.
        assertTrue(requested("HEAD http://www.gamesvc.example/dl/own/" + PKG + ".apk"));
        File apk = new File(ext, "motionelfapk/" + PKG + ".apk");
        // Both halves must hold: the package sits in motionelfapk and its download copy in tempapk
        // is gone, so it was moved and not copied.
        assertTrue(apk.exists() && !new File(ext, "tempapk/" + PKG + ".apk").exists());
        // The local path must equal the moved file's path exactly, so a manager still pointing
        // into tempapk fails here.
        waitFor("listed as a local package", 5000, () -> apk.getPath().equals(LocalGameManager.getInstance().getLocalGamePath(PKG)));
    }

    @Test
    public void aGameOnlyOnOtherChannelsIsPickedByKeysInTheChooserAndDownloadedAfterItsNotice() throws Exception {
        openDetail(109, "Tank Battle");   // no own link: Wandoujia's and the official one
        com.app.config.ControllerState.driverState = 0;
        view(R.id.item_1).requestFocus();
        key(main, KeyEvent.KEYCODE_DPAD_CENTER);
        advance(300);   // the popup's first frame gives its first focus
        // Taken after the clock has moved, so the latest popup is the chooser opened by the center
        // key and not an earlier one.
        PopupWindow chooser = shadowOf(app).getLatestPopupWindow();
        assertTrue(chooser.isShowing());
        assertEquals(R.id.item_0, focus(chooser).getId());   // the first channel, not the popup's background
        // Right moves focus to the second channel and left back to the first, so the center press
        // picks the first channel.
        key(chooser, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.item_1, focus(chooser).getId());
        key(chooser, KeyEvent.KEYCODE_DPAD_LEFT);
        key(chooser, KeyEvent.KEYCODE_DPAD_CENTER);   // Wandoujia
        advance(300);
        PopupWindow notice = shadowOf(app).getLatestPopupWindow();
        // A new popup object must follow; if the chooser were still the latest, the notice's focus
        // check below would read the wrong window.
        assertNotSame(chooser, notice);
        assertEquals(R.id.btn_continue, focus(notice).getId());   // the game's notice, "Continue" first
        key(notice, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("dl_game", 5000, () -> requested("action=dl_game", "\"id\":109"));
        waitFor("the Wandoujia file", 10000, () -> requested("http://www.gamesvc.example/dl/wdj/com.example.tankbattle.mpk"));

        awaitStart(Intent.ACTION_VIEW, "/com.example.tankbattle.apk", 20000);   // unpacked and installed
        // The notice has to close before the related game is clicked, otherwise the latest popup
        // read below could still be that notice.
        waitRunning("the unpack notice closes", 5000, () -> !shadowOf(app).getLatestPopupWindow().isShowing());

        // a related game without an own link: the same chooser opens again on its first channel
        view(R.id.layout_relative_game).performClick();
        advance(300);
        PopupWindow related = shadowOf(app).getLatestPopupWindow();
        // On the related game's popup, right then center leads to Bowling Star's detail, as the
        // wait below checks by its shown name.
        key(related, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(related, KeyEvent.KEYCODE_DPAD_CENTER);
        waitRunning("Bowling Star's detail", 10000, () -> "Bowling Star".equals(((TextView) view(R.id.tv_detail_name_cn)).getText().toString()));
        view(R.id.item_1).requestFocus();
        key(main, KeyEvent.KEYCODE_DPAD_CENTER);
        advance(300);
        // The chooser popup is kept and shown again instead of being rebuilt, and its focus is
        // reset to the first entry.
        assertSame(chooser, shadowOf(app).getLatestPopupWindow());
        assertEquals(R.id.item_0, focus(chooser).getId());   // Xiaomi, as laid out
    }
}
