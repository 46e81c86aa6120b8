/*
 * Takes the driver dialog through its install, uninstall and activedriver types and checks the
 * shell lines recorded by the tool scripts, the files written, the intents started and the stats
 * request sent. Each test sets GlobalConfig.firstRun before opening the dialog: true for install
 * and uninstall, false for activation. Each test reads the shell log that ShellTestBase restarts
 * for it. Time moves only through advance, so countdowns and delayed steps are driven by hand and
 * then polled with waitFor.
 */
package com.tormeren.drivermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.app.config.GlobalConfig;
import com.tormeren.help.ActivityCheckPhoneDriver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverDialogTest extends DriverTestBase {


    @Test
    public void installOnTvCopiesSendsCountsDownRebootsAndReports() throws Exception {
        GlobalConfig.firstRun = true;
        MainActivity a = open("install");
        assertEquals("安装", a.yesButton.getText().toString());
        a.yesButton.performClick();
        // The title changes only once the install is done, so it is polled for up to 15 s rather
        // than asserted at once.
        waitFor("install done", 15000, () -> title(a).contains("等待机器重启"));
        // Both payloads land in the app's files directory first, and the busybox cp line in the
        // log then copies the library into /system.
        assertTrue(new File(a.getFilesDir(), "sensors.default.so").exists());
        assertTrue(new File(a.getFilesDir(), "motionelf_server_50").exists());
        String log = shellLog();
        // Lines indented by two spaces are input written to a shell; unindented lines are command
        // lines, as StubShell records them.
        assertTrue(log.contains("  mount -o remount rw /system 2>&1"));
        assertTrue(log.contains("busybox cp /data/data/com.game.motionelf/files/sensors.default.so  /system/lib/hw/sensors.default.so"));
        assertTrue(log.contains("  chmod 644 /system/lib/hw/sensors.default.so"));
        // The countdown is a Runnable on uiHandler. Once it is queued, 1000 ms of clock ticks it
        // once, taking the text from 9 to 8.
        waitFor("countdown posted", 3000, () -> a.uiHandler.hasCallbacks(a.countdownTask));
        advance(1000);
        waitFor("countdown", 3000, () -> "8".equals(a.countdownText.getText().toString()));
        // 1000 plus 8000 ms brings the clock to the 9 s mark at which the reboot is due.
        advance(8000);
        // the reboot is due 9 s after the countdown started; the clock moves on until the shell has it
        waitFor("reboot", 8000, () -> {
            advance(100);
            return logged("  reboot").call();
        });
        // The report is matched on its action and a result of 2. DriverRulesTest expects 1 after a
        // pm install and 0 after a failed one.
        waitFor("report", 5000, () -> requested("action=motionelf_installdriverresult", "\"result\":\"2\""));
    }

    @Test
    public void uninstallOnTvOpensTheSystemUninstallAndRemovesTheSystemFiles() throws Exception {
        GlobalConfig.firstRun = true;
        // The driver package is registered with the package manager so that the uninstall path
        // finds it and starts ACTION_DELETE on its package URI.
        PackageInfo driver = new PackageInfo();
        driver.packageName = "com.android.motionelfdriver";
        driver.applicationInfo = new ApplicationInfo();
        driver.applicationInfo.packageName = driver.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(driver);
        MainActivity a = open("uninstall");
        assertEquals("卸载", a.yesButton.getText().toString());
        a.yesButton.performClick();
        waitFor("uninstalled", 15000, () -> title(a).contains("需要手动重启"));
        Intent delete = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.android.motionelfdriver", delete.getDataString());
        // The rm is waited for rather than asserted, since the test only knows that it follows the
        // title change.
        waitFor("system files removed", 3000, logged("busybox rm /system/lib/hw/sensors.default.so"));
        // the sensor libraries that the install set aside come back
        waitFor("backups restored", 3000, logged("/system/lib/hw/sensors.*.so.backup"));
    }

    /** The phone path: the dialog hands the work to the check screen and reads its answer. */
    @Test
    public void activateOnPhoneRunsTheCheckScreenWhichStartsTheDaemon() throws Exception {
        GlobalConfig.firstRun = false;
        // With firstRun false, the dialog is expected to start the check screen and pass its own
        // action through in the intent.
        MainActivity a = open("activedriver");
        assertEquals("\n正在激活示例手柄助手驱动", title(a));
        waitFor("check screen", 3000, () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent check = shadowOf(a).getNextStartedActivity();
        assertEquals("activedriver", check.getStringExtra("action"));
        // The check screen is built from the very intent the dialog started. The two 1000 ms
        // advances let it launch the daemon and then finish, after which the dialog closes.
        ActivityCheckPhoneDriver c = Robolectric.buildActivity(ActivityCheckPhoneDriver.class, check).setup().get();
        advance(1000);
        waitFor("daemon started", 3000, logged("  ./motionelf_server&"));
        // The mv renames the versioned server binary before it is launched in the background with
        // &.
        assertTrue(shellLog().contains("  ./busybox mv motionelf_server_50 motionelf_server\n"));
        advance(1000);
        assertTrue(c.isFinishing());
        waitFor("dialog closed", 5000, a::isFinishing);
    }
}
