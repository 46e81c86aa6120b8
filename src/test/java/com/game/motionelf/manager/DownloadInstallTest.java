/*
 * Walks one game from download to launch. A click on the detail's first button starts the
 * download, and the test waits for the package's install intent and for the button to show its
 * install drawable. `systemInstalls` then does what the system would do: it registers the package
 * and a launcher activity for it and sends the package-added broadcast. The test then expects the
 * package file to be removed, the button to turn to start, and a second click to launch exactly
 * the registered activity and to send a start_game request for id 102.
 */
package com.game.motionelf.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.game.motionelf.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A finished download installed: the detail offers "open", which launches the game. */
@RunWith(RobolectricTestRunner.class)
public class DownloadInstallTest extends DownloadTestBase {

    private static final String PKG = "com.example.stonepuzzle";

    /** What the system does once the user accepts the install intent: the package and its broadcast. */
    private void systemInstalls(String pkg) {
        // The package is registered with the package manager first, so the program's
        // installed-state check sees it by the time the broadcast below arrives.
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        // The resolve entry matches a launcher intent limited to pkg, so a launch lookup for this
        // package finds an activity; its name is what the final assertion compares.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    @Test
    public void afterInstallTheDetailOpensTheGameAndTheDownloadedFileIsDeleted() throws Exception {
        // deleteapk at 1 is the only flag on: it is what makes the program remove the downloaded
        // package after the install, which the file wait below depends on.
        app.getSharedPreferences("Settings", 0).edit().putString("FunctionSetting",
            "{\"handHandler\":0,\"clearData\":0,\"deleteapk\":1,\"autoStart\":0}").commit();
        openDetail(102, "Stone Puzzle");
        com.app.config.ControllerState.driverState = 0;
        view(R.id.item_1).performClick();
        awaitStart(Intent.ACTION_VIEW, "/motionelfapk/" + PKG + ".apk", 20000);
        waitRunning("install button", 5000, () -> button().equals("selector_detail_btn_install"));
        File apk = new File(ext, "motionelfapk/" + PKG + ".apk");
        systemInstalls(PKG);
        // The file is created before `systemInstalls` and checked after it, so its removal is tied
        // to the install broadcast and not to the download.
        waitRunning("package file deleted", 5000, () -> !apk.exists());
        waitRunning("open button", 8000, () -> button().equals("selector_detail_btn_start"));
        view(R.id.item_1).performClick();
        // An empty data end matches any started intent with ACTION_MAIN, since every string ends
        // with the empty string.
        Intent launch = awaitStart(Intent.ACTION_MAIN, "", 5000);
        assertEquals(PKG + ".Main", launch.getComponent().getClassName());
        waitFor("start_game", 5000, () -> requested("action=start_game", "\"id\":102"));
    }
}
