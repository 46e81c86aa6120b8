package com.game.motionelf.manager;

import static org.junit.Assert.assertTrue;

import com.game.motionelf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A download the server refuses: the code's message shown, the URL error reported, the task cancelled (404) or paused (500). */
@RunWith(RobolectricTestRunner.class)
public class DownloadErrorTest extends DownloadTestBase {

    private static final String PKG = "com.example.stonepuzzle";

    @After
    public void serveAgain() {
        server.failDownloads = 0;
    }

    @Test
    public void aMissingFileCancelsTheTaskShowsTheBrokenLinkMessageAndReportsTheUrl() throws Exception {
        server.failDownloads = 404;
        openDetail(102, "Stone Puzzle");
        com.app.config.ControllerState.driverState = 0;
        view(R.id.item_1).performClick();
        waitRunning("the URL error report", 10000, () -> requested("action=motionelf_url_error",
            "pkgname=" + PKG + "/700", "url=http://www.gamesvc.example/dl/own/" + PKG + ".apk"));
        waitRunning("the message", 3000, () -> app.getString(R.string.str_download_url_disable).equals(ShadowToast.getTextOfLatestToast()));
        waitRunning("the task cancelled", 3000, () -> LocalGameManager.getInstance().findDownloadTask(PKG) == null);
    }

    @Test
    public void aServerErrorIsReportedAsAWriteFailureAndLeavesTheTaskPaused() throws Exception {
        server.failDownloads = 500;
        openDetail(102, "Stone Puzzle");
        com.app.config.ControllerState.driverState = 0;
        view(R.id.item_1).performClick();
        waitRunning("the URL error report", 10000, () -> requested("action=motionelf_url_error", "pkgname=" + PKG + "/200"));
        waitRunning("the message", 3000, () -> app.getString(R.string.str_io_exception).equals(ShadowToast.getTextOfLatestToast()));
        waitRunning("go-on offered", 15000, () -> button().equals("selector_detail_btn_goon"));
        assertTrue(LocalGameManager.getInstance().findDownloadTask(PKG).isPaused());
    }
}
