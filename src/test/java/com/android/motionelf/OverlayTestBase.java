/*
 * Shared fixture for the overlay tests. resetOverlay clears the static fields of FloatingWindow,
 * KeyMapping, ConnectionState, DeviceState and UdpTransport, which would otherwise carry over
 * between tests in one JVM. It also registers a named accelerometer and starts a default
 * DriverDaemon, which a test may replace with other status bytes. Tests then drive the app through
 * startOverlay, foreground, localX9Config and waitFrames, and stopOverlay stops the daemon,
 * destroys the service and ends any PollThread.
 */
package com.android.motionelf;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;

import com.android.hostlink.UdpTransport;
import com.game.motionelf.AppTestBase;

import java.io.File;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.net.InetAddress;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import stubs.daemon.DriverDaemon;
import stubs.daemon.ShadowKeyMapping;
import stubs.daemon.ShadowLocalSocket;
import stubs.usb.ShadowPadConnection;

/**
 * Set-up of the overlay tests: the driver-daemon stand-in (local socket and native link), the
 * daemon's "Tormeren" sensor, a free UDP port for the phone link, and the overlay's statics reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocalSocket.class, ShadowKeyMapping.class, ShadowPadConnection.class})
public abstract class OverlayTestBase extends AppTestBase {

    // Tests reassign this to a daemon with other status bytes; stopOverlay stops it through the
    // static DriverDaemon.stop, not through this field.
    protected DriverDaemon daemon;
    // The last service built by startOverlay, which stopOverlay destroys; it stays null when no
    // service was started.
    protected ServiceController<FloatingWindow> service;

    @Before
    public void resetOverlay() throws Exception {
        FloatingWindow.instance = null;
        FloatingWindow.keyMapping = null;
        FloatingWindow.touchConfig = null;
        FloatingWindow.hostController = null;
        FloatingWindow.touchOverride = false;
        FloatingWindow.serviceActive = false;
        FloatingWindow.gameSlot = 0;
        KeyMapping.mInstance = null;
        ConnectionState.driverVersion = 0;
        ConnectionState.m3Connected = ConnectionState.x9Connected = false;
        ConnectionState.gamepadConnected = ConnectionState.phoneConnected = false;
        ConnectionState.anyConnected = ConnectionState.ready = false;
        // Each test starts with x9Enabled true and touchMode false; stopOverlay changes touchMode
        // on the way out, so this reset is needed.
        DeviceState.x9Enabled = true;
        DeviceState.touchMode = false;
        UdpTransport.connected = false;
        // Binding to port 0 lets the OS pick a free UDP port; the probe is closed before the app
        // binds it, so each test gets its own free port.
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            UdpTransport.port = probe.getLocalPort();
        }
        // The accelerometer is registered with the SensorManager shadow under this exact name.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensor).setName("Tormeren Virtual Accelerometer");
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        // the manifest gives no versionName; the stats reports URL-encode it
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.0";
        // Default daemon (0x56, 0) for tests that do not start their own.
        daemon = DriverDaemon.start(0x56, 0, false);
    }

    @After
    public void stopOverlay() throws Exception {
        DriverDaemon.stop();
        if (service != null) service.destroy();
        // touchMode is true while every PollThread is interrupted and joined for up to 3000 ms
        // each, and false again afterwards.
        DeviceState.touchMode = true;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof PollThread) {
                t.interrupt();
                t.join(3000);
            }
        }
        DeviceState.touchMode = false;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs TormerenAppActivity with the intent's extras and starts the service it asks for. */
    protected FloatingWindow startOverlay(Intent extras) {
        // The activity decides whether to start the service. If it starts none, the existing
        // FloatingWindow.instance is returned, which may be null. Only create() is run on a new
        // service.
        Intent intent = new Intent(app(), TormerenAppActivity.class);
        if (extras != null) intent.putExtras(extras);
        Robolectric.buildActivity(TormerenAppActivity.class, intent).setup();
        Intent started = shadowOf(app()).getNextStartedService();
        if (started == null) return FloatingWindow.instance;
        service = Robolectric.buildService(FloatingWindow.class, started).create();
        return service.get();
    }

    /** Waits until the daemon has received the given number of frames of a type. */
    protected List<byte[]> waitFrames(int type, int count) throws Exception {
        // Returns the daemon's whole list of frames of that type, which may hold more than count.
        waitFor(count + " frames 0x" + Integer.toHexString(type), 5000, () -> daemon.frames(type).size() >= count);
        return daemon.frames(type);
    }

    /** Installs a package and makes it the foreground process. */
    protected static void foreground(String pkg) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(pi);
        // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, and setProcesses replaces
        // the list, so this package is the only process running.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[] {pkg});
        p.importance = 100;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(p));
    }

    /** Writes a local X9 config for a package where the loader looks for it. */
    protected static File localX9Config(String pkg, String lines) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/" + pkg + ".x9.cfg");
        f.getParentFile().mkdirs();
        // The lines are written in GB2312, the same charset X9ConfigPanelTest reads saved configs
        // with.
        Files.write(f.toPath(), lines.getBytes("GB2312"));
        return f;
    }

    protected static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        // Each int is narrowed to a byte, so 0xEA becomes -22 and 200 becomes -56, matching the
        // signed bytes the daemon records.
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }
}
