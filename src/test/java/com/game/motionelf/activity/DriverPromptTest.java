/*
 * Checks which driver dialog, if any, the app opens when the overlay service's status broadcast
 * reports a given driver value. Each status call sends the broadcast, then takes the started
 * activities one by one and returns the type extra of the first one aimed at the driver-management
 * MainActivity, or null. One test has the fourth tutorial step on top. The other has the main
 * activity, built for a phone device after a new process. After each test the main activity is
 * finished and recorded process kills are cleared.
 */
package com.game.motionelf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.app.config.GlobalConfig;
import com.game.motionelf.AppTestBase;
import com.game.motionelf.downloader.ServiceDownloader;
import com.tormeren.drivermanage.MainActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The driver status broadcast opens the driver dialog by the driver version it reports. */
@RunWith(RobolectricTestRunner.class)
public class DriverPromptTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the shadow ActivityManager's task list with a single task whose top activity is c,
     * so any task query made while the test runs sees that screen in front.
     */
    private void onTop(Class<? extends Activity> c) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, c);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The main activity's timers would go on into the next tests. */
    @After
    public void finishMain() {
        if (ActivityMotionelf.getInstance() != null) ActivityMotionelf.getInstance().finish();
        // Finishing the main activity can end the process, which Robolectric records as a kill;
        // clearing the record keeps it out of the next test.
        ShadowProcess.clearKilledProcesses();
    }

    /** The overlay service's status broadcast; returns the type of the driver dialog it opened. */
    private String status(int driver) {
        app.sendBroadcast(new Intent("tormeren_gamepad_service_event").putExtra("action", "all")
                .putExtra("driver", driver).putExtra("de", ""));
        advance(0);
        Intent i;
        // Takes started activities until a MainActivity intent appears; other starts are consumed
        // and skipped, while any queued after the match stay for the next call.
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return i.getStringExtra("type");
            }
        }
        return null;
    }

    /**
     * Traced: 86 opens nothing and 85 opens the update dialog. 1 then opens nothing, because the
     * update was already offered. -1, no driver, opens the install dialog.
     */
    @Test
    public void tutorialStep4OffersAnUpdateBelow86OnceAndTheInstallWithoutDriver() {
        GlobalConfig.firstRun = true;
        GlobalConfig.debugLog = false;
        onTop(ActivityTutorialStep4.class);
        Robolectric.buildActivity(ActivityTutorialStep4.class).setup();
        assertNull(status(86));
        assertEquals("update", status(85));
        assertNull(status(1));
        assertEquals("install", status(-1));
    }

    @Test
    public void phoneMainActivityOffersActivationOnceWhenTheDriverIsMissing() throws Exception {
        StartTestBase.newProcess();
        app.getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE).edit().putInt("DEVICE_TYPE_DETECT", 2).commit();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        advance(1500);
        Intent next = shadowOf(start).getNextStartedActivity();
        // The service's binder is registered before the main activity is built, so the activity's
        // bind to ServiceDownloader gets that binder.
        Service downloader = Robolectric.buildService(ServiceDownloader.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceDownloader.class),
                downloader.onBind(next));
        onTop(ActivityMotionelf.class);
        Robolectric.buildActivity(ActivityMotionelf.class, next).setup();
        advance(100);
        GlobalConfig.fakeTouchEnabled = false;
        // 90 opens nothing. The first -1 asks to activate the driver and the second opens nothing,
        // so the prompt comes once; the stats request then reports isDriver false.
        assertNull(status(90));
        assertEquals("activedriverwithoutres", status(-1));
        assertNull(status(-1));
        waitFor("stats", 5000, () -> requested("action=motionelf_startgamehall", "\"isDriver\":\"false\""));
    }
}
