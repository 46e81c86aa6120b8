package com.game.motionelf.manager;

import static org.junit.Assert.assertTrue;

import com.game.motionelf.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CatalogueServer;

/**
 * A download the server refuses: the code's message shown, the URL error reported, the task
 * cancelled (404: a package that the catalogue does not hold) or paused (500).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadErrorTest extends DownloadTestBase {

    private static final String PKG = "com.example.stonepuzzle";
    private static final String RETIRED = "com.example.retiredpuzzle";

    /** The stand-in's catalogue, but Stone Puzzle's download link names a package that it does not hold. */
    @BeforeClass
    public static void serveARetiredLink() throws Exception {
        server.stop();
        Path data = Files.createTempDirectory("catalogue").resolve("catalogue.json");
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/catalogue.json")), StandardCharsets.UTF_8);
        Files.write(data, json.replace("dl/own/" + PKG + ".apk", "dl/own/" + RETIRED + ".apk").getBytes(StandardCharsets.UTF_8));
        serve(new CatalogueServer(data));
    }

    @After
    public void serveAgain() {
        server.failDownloads = 0;
    }

    @Test
    public void aMissingFileCancelsTheTaskShowsTheBrokenLinkMessageAndReportsTheUrl() throws Exception {
        openDetail(102, "Stone Puzzle");
        com.app.config.ControllerState.driverState = 0;
        view(R.id.item_1).performClick();
        waitRunning("the URL error report", 10000, () -> requested("action=motionelf_url_error",
            "pkgname=" + PKG + "/700", "url=http://www.gamesvc.example/dl/own/" + RETIRED + ".apk"));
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
