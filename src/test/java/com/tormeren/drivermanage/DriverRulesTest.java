/*
 * Pins down the driver installer's rules through the shell tool scripts, whose replies each test
 * sets with answers before it acts. The root probe is forced down its levels by making earlier
 * tools reply as a non-root shell, refuse a remount or be missing. Other tests cover the pm
 * install without root and its stats report, the warning before an update, when activation starts
 * the daemon, the one-time activation without resources, and the old-service clean-up.
 */
package com.tormeren.drivermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.android.motionelf.TormerenAppActivity;
import com.app.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class DriverRulesTest extends DriverTestBase {

    /**
     * A uid of 2000 is the shell user, not root, so any tool that answers id with this text fails
     * the root check.
     */
    private static final String NOT_ROOT = "uid=2000(shell) gid=2000(shell)";


    @Test
    public void rootLevelIsTheFirstShellThatAnswersRootAndMayRemount() throws Exception {
        // With no answers set, every tool gives its default reply and su is accepted at once,
        // which is level 1.
        assertEquals(1, DriverInstaller.detectRootMode());
        answers("su\tid\t" + NOT_ROOT);
        // su now reports uid 2000, so the probe moves on to .sux, which still answers by default:
        // level 2.
        assertEquals(2, DriverInstaller.detectRootMode());
        answers("su\tmount -o remount\tmount: Permission denied", ".sux\t!");
        // su is refused on remount and .sux is missing, so the probe falls through to adb. The log
        // must show adb's whole sequence of root, kill-server, devices, remount and shell id:
        // level 3.
        assertEquals(3, DriverInstaller.detectRootMode());
        assertTrue(shellLog().contains("adb root\nadb kill-server\nadb devices\nadb remount\nadb shell id\n"));
        answers("su\t!", ".sux\tid\t" + NOT_ROOT, "adb\tid\t" + NOT_ROOT);
        // su missing and both .sux and adb reporting uid 2000 leave no route, which gives -1.
        assertEquals(-1, DriverInstaller.detectRootMode());
    }

    /** Without root the driver package is installed by pm; the result goes to the stats host. */
    @Test
    public void installWithoutRootUsesPmAndReportsTheResultWithTheDeviceFields() throws Exception {
        GlobalConfig.firstRun = true;
        Context app = RuntimeEnvironment.getApplication();
        // The app's versionName is set so the report's version field has the known value 1.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // Every root route fails and pm replies Success, so the install must go through pm install
        // -r on the APK in the files directory.
        answers("su\t!", ".sux\t!", "adb\tid\t" + NOT_ROOT, "pm\tpm install -r\tSuccess");
        MainActivity a = open("install");
        a.yesButton.performClick();
        waitFor("installed", 10000, () -> title(a).contains("按返回键继续"));
        assertTrue(shellLog().contains("pm install -r " + app.getFilesDir() + "/com.android.motionelfdriver.apk"));
        // The MAC address is read from the Wi-Fi service, so the expected field matches whatever
        // Robolectric returns.
        String mac = ((android.net.wifi.WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        // box joins BRAND, PRODUCT and MODEL with dashes, androidVersion is the release string,
        // and a result of 1 goes with the pm success.
        waitFor("report", 5000, () -> requested("www.driverstats.example/dev/da/api.php?action=motionelf_installdriverresult&data=",
                "\"version\":\"1.0\"", "\"channel\":\"null\"", "\"mac\":\"" + mac + "\"",
                "\"box\":\"" + Build.BRAND + "-" + Build.PRODUCT + "-" + Build.MODEL + "\"",
                "\"androidVersion\":\"" + Build.VERSION.RELEASE + "\"", "\"result\":\"1\""));

        // The same setup with pm replying Failure must produce the failure title and a report with
        // a result of 0.
        answers("su\t!", ".sux\t!", "adb\tid\t" + NOT_ROOT, "pm\tpm install -r\tFailure");
        MainActivity b = open("install");
        b.yesButton.performClick();
        waitFor("failed", 10000, () -> title(b).startsWith("手柄助手驱动安装失败"));
        waitFor("report", 5000, () -> requested("action=motionelf_installdriverresult", "\"result\":\"0\""));
    }

    /** An update on a device with another maker's accelerometer warns first, then installs. */
    @Test
    public void updateWarnsAboutAnotherAccelerometer() throws Exception {
        GlobalConfig.firstRun = true;
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The update is expected to warn on an accelerometer with this name, and a second click on
        // the same button then goes on to install.
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(acc).setName("BMA250 Accelerometer");
        shadowOf(sm).addSensor(acc);
        MainActivity a = open("update");
        assertEquals("更新", a.yesButton.getText().toString());
        a.yesButton.performClick();
        waitFor("warning", 3000, () -> title(a).startsWith("请勿在手机或平板上安装该驱动"));
        a.yesButton.performClick();
        waitFor("installing", 3000, () -> title(a).contains("正在安装"));
        waitFor("installed", 10000, () -> title(a).contains("等待机器重启"));
    }

    @Test
    public void activationStartsTheDaemonOnlyWhenNotRunningAndNeedsRoot() throws Exception {
        GlobalConfig.firstRun = true;
        // ps lists a running motionelf_server, so activation must finish and close the shell with
        // exit without launching another one.
        answers("ps\tps\troot  812  1  2200  300 ffffffff 00000000 S ./motionelf_server");
        MainActivity a = open("activedriver");
        waitFor("activated", 5000, a::isFinishing);
        waitFor("shell closed", 3000, logged("  exit"));
        assertFalse(shellLog().contains("./motionelf_server&"));

        // With su answering as uid 2000, the title is expected to ask for root.
        answers("su\tid\t" + NOT_ROOT);
        MainActivity b = open("activedriver");
        waitFor("needs root", 5000, () -> title(b).contains("需要root"));
    }

    /** Without resources the activation is offered once: a second request only closes. */
    @Test
    public void activationWithoutResourcesRunsOnce() throws Exception {
        GlobalConfig.firstRun = true;
        // With reserved false, the first request is shown and closes on its own. The second
        // finishes during setup and leaves an empty title.
        GlobalConfig.reserved = false;
        MainActivity a = open("activedriverwithoutres");
        waitFor("closed", 5000, a::isFinishing);
        MainActivity b = open("activedriverwithoutres");
        assertTrue(b.isFinishing());
        assertEquals("", title(b));
    }

    @Test
    public void oldServiceWithoutTheOldPackageStartsTheNewService() throws Exception {
        // With no old package installed, the clean-up reports success and starts
        // TormerenAppActivity.
        MainActivity a = open("oldservice");
        waitFor("removed", 5000, () -> title(a).startsWith("清除旧版助手成功"));
        assertEquals(TormerenAppActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
