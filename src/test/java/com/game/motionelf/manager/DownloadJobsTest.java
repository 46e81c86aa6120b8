package com.game.motionelf.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor("dl_game", 5000, () -> requested("action=dl_game", "\"id\":102"));
        Intent install = awaitStart(Intent.ACTION_VIEW, "/motionelfapk/" + PKG + ".apk", 20000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(requested("HEAD http://www.gamesvc.example/dl/own/" + PKG + ".apk"));
        File apk = new File(ext, "motionelfapk/" + PKG + ".apk");
        assertTrue(apk.exists() && !new File(ext, "tempapk/" + PKG + ".apk").exists());
        waitFor("listed as a local package", 5000, () -> apk.getPath().equals(LocalGameManager.getInstance().getLocalGamePath(PKG)));
    }
}
