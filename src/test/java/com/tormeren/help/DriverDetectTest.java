/*
 * Drives the driver-check screen reached from the device page and checks what it detects, shows
 * and reports. Before each test, a rule runs StartTestBase's newProcess by reflection so that
 * static program state starts as it would in a new process. begin and end bracket the shell log,
 * and end also finishes any live ActivityMotionelf and clears Robolectric's record of killed
 * processes. The first test adds a named accelerometer, feeds sensor events and taps to the two
 * test modes, then checks the report and the status icons. The second stores device type 2 and
 * expects the phone branch with its root check.
 */
package com.tormeren.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.motionelf.TormerenAppActivity;
import com.app.config.ControllerState;
import com.app.config.GlobalConfig;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityDevice;
import com.game.motionelf.MenuPathTestBase;
import com.tormeren.StubShell;
import com.tormeren.drivermanage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class DriverDetectTest extends MenuPathTestBase {

    /** Before the program starts: the state of a new process (StartTestBase.newProcess). */
    @Rule
    public final ExternalResource newProcess = new ExternalResource() {
        @Override
        protected void before() throws Throwable {
            // getDeclaredMethod reaches a method that is not public, setAccessible allows the
            // call, and invoke with a null receiver runs it as a static method.
            java.lang.reflect.Method m = Class.forName("com.game.motionelf.activity.StartTestBase").getDeclaredMethod("newProcess");
            m.setAccessible(true);
            m.invoke(null);
        }
    };

    @Before
    public void begin() {
        StubShell.begin();
    }

    @After
    public void end() {
        StubShell.end();
        if (ActivityMotionelf.getInstance() != null) ActivityMotionelf.getInstance().finish();   // its timers
        // Killed-process records are cleared after each test so one test's kills do not show in
        // the next.
        ShadowProcess.clearKilledProcesses();
    }

    /**
     * Returns the resource id the drawable was created from, which is how the status icons are
     * compared with the ok and fail drawables.
     */
    private static int drawn(android.widget.ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Device page → driver assistant: motion and touch tests, device info, report, then the buttons. */
    @Test
    public void detectsShowsReportsAndOpensDriverDialogs() throws Exception {
        GlobalConfig.firstRun = true;
        // driverState 0x56 is expected to show as V5.6. x9State 1 and m3State -1 are expected to
        // appear as isX9 true and isM3 false in the report.
        ControllerState.driverState = 0x56;
        ControllerState.x9State = 1;
        ControllerState.m3State = -1;
        ControllerState.phState = -1;
        ControllerState.deviceState = "";
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // This name must reach both the report's sensorName field and the sensor text view.
        shadowOf(acc).setName("Tormeren Motion Sensor");
        shadowOf(sm).addSensor(acc);

        ActivityDevice device = open(ActivityDevice.class, tile(R.id.main_manager_device_manager));
        device.findViewById(R.id.item_1).performClick();
        AcitivityDriverDetect a = open(AcitivityDriverDetect.class, started(device));
        advance(400);

        // the motion test: TormerenAppActivity in test mode moves the sensor through the driver
        waitFor("motion test", 3000, () -> shadowOf(a).peekNextStartedActivity() != null);
        // By this point exactly one sensor listener is registered, and it is the one that receives
        // the events sent below.
        assertEquals(1, shadowOf(sm).getListeners().size());
        Intent motion = shadowOf(a).getNextStartedActivity();
        assertEquals("Motion", motion.getStringExtra("TestMode"));
        Robolectric.buildActivity(TormerenAppActivity.class, motion).setup();
        // Eight readings with x stepping 0, 2 and so on up to 14, and z at 9.8, give the motion
        // test changing values.
        for (int i = 0; i < 8; i++) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(acc).setValues(new float[]{i * 2f, 0f, 9.8f}).build());
        }
        // the touch test: taps on the loading popup
        waitFor("touch test", 5000, () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent touch = shadowOf(a).getNextStartedActivity();
        assertEquals("Touch", touch.getStringExtra("TestMode"));
        Robolectric.buildActivity(TormerenAppActivity.class, touch).setup();
        // Six down-up pairs at x 100 to 105 on the loading layout serve as the touch test's taps.
        for (int i = 0; i < 6; i++) {
            long t = SystemClock.uptimeMillis();
            a.loadingLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100 + i, 200, 0));
            a.loadingLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100 + i, 200, 0));
        }

        waitFor("report", 10000, () -> requested("action=motionelf_checkdriver", "\"isTouch\":\"true\""));
        assertTrue(requested("action=motionelf_checkdriver", "\"isMotion\":\"true\"", "\"MotionVersion\":\"V5.6\"",
                "\"rootStatus\":\"已Root\"", "\"sensorName\":\"Tormeren Motion Sensor\"", "\"isX9\":\"true\"", "\"isM3\":\"false\""));
        assertEquals(R.drawable.dialog_detect_ok, drawn(a.motionStatusView));
        assertEquals(R.drawable.dialog_detect_ok, drawn(a.keyStatusView));
        assertEquals("驱动版本：V5.6", a.driverVersionView.getText().toString());
        assertEquals("传感器：Tormeren Motion Sensor", a.sensorView.getText().toString());
        // su followed by an indented id shows that the root check ran through su, and the report
        // states it as rooted.
        assertTrue(StubShell.log().contains("su \n  id\n"));

        // Reinstall must start the driver dialog with type install, and uninstall must start
        // drivermanage.MainActivity with type uninstall.
        a.reinstallButton.performClick();
        assertEquals("install", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
        a.uninstallButton.performClick();
        Intent uninstall = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), uninstall.getComponent().getClassName());
        assertEquals("uninstall", uninstall.getStringExtra("type"));
    }

    /** On a phone the root check screen runs first; then only the key test, so motion fails. */
    @Test
    public void onAPhoneTheRootCheckComesFirstAndTheMotionTestIsSkipped() throws Exception {
        // Device type 2 in APP_MANAGE_SHARE selects the phone branch. That branch hides the
        // uninstall button and the motion status and starts the check screen for a result with
        // action runsu.
        app.getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE).edit().putInt("DEVICE_TYPE_DETECT", 2).commit();
        GlobalConfig.firstRun = false;
        ActivityDevice device = open(ActivityDevice.class, tile(R.id.main_manager_device_manager));
        device.findViewById(R.id.item_1).performClick();
        AcitivityDriverDetect a = open(AcitivityDriverDetect.class, started(device));
        assertEquals(View.GONE, a.uninstallButton.getVisibility());
        assertEquals(View.GONE, a.motionStatusView.getVisibility());
        Intent check = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals("runsu", check.getStringExtra("action"));
        ActivityCheckPhoneDriver c = Robolectric.buildActivity(ActivityCheckPhoneDriver.class, check).setup().get();
        advance(2000);
        assertTrue(c.isFinishing());
        assertEquals(1, GlobalConfig.profileIndex);
        assertTrue(StubShell.log().contains("su \n  id\n"));
        // Delivering RESULT_OK back to the detect screen lets it go on to the key test, whose taps
        // never come, so the key status fails.
        shadowOf(a).receiveResult(check, Activity.RESULT_OK, null);
        advance(500);
        waitFor("report", 10000, () -> requested("action=motionelf_checkdriver", "\"isMotion\":\"false\"", "\"isTouch\":\"false\""));
        assertEquals(R.drawable.dialog_detect_fail, drawn(a.keyStatusView));
        String modes = "";
        // getNextStartedActivity returns the latest intent first, so the loop reads the touch mode
        // and then the check screen's missing extra. String concatenation turns that null into the
        // text null.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) modes += i.getStringExtra("TestMode");
        assertEquals("Touchnull", modes);   // latest first: the touch test, the root check; no motion test
    }
}
