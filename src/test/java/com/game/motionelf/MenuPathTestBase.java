package com.game.motionelf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.app.config.GlobalConfig;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.ActivityStart;
import com.game.motionelf.downloader.ServiceDownloader;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.popup.DialogManager;

import java.lang.reflect.Field;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * The program started as a user starts it on a TV whose device type is known (1): ActivityStart,
 * then the main activity it starts, with the download service it binds. Subclasses then use the
 * main page's own menu: the Manage tab and its tiles.
 */
public abstract class MenuPathTestBase extends AppTestBase {

    protected Application app;
    protected ActivityMotionelf main;
    private ActivityController<ActivityMotionelf> mainController;
    private ServiceController<ServiceDownloader> downloaderController;

    @Before
    public void startProgram() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reset at both the start and the end of every test; endProgram explains what the download
        // worker does with it.
        GlobalConfig.lastResult = -1;
        // Dropped before starting as well, since an earlier test's threads may have rebuilt them.
        dropSingletons();
        // commit() writes synchronously, so ActivityStart reads type 1 and goes to the main screen
        // rather than the tutorial.
        app.getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE).edit().putInt("DEVICE_TYPE_DETECT", 1).commit();
        // the manifest names no versionName; the stats reports encode it
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        // 1500 ms lets the splash run its delayed start of the main activity.
        advance(1500);
        Intent next = shadowOf(start).getNextStartedActivity();
        // the download service the main activity binds; created once the activity exists, as a
        // bind with BIND_AUTO_CREATE from its initApp does (its worker reaches the activity)
        downloaderController = Robolectric.buildService(ServiceDownloader.class);
        Service downloader = downloaderController.get();
        // Registered before the main activity opens, because it binds while it is being set up.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceDownloader.class),
                downloader.onBind(next));
        main = open(ActivityMotionelf.class, next);
        mainController = lastOpened;
        downloaderController.create();
        while (shadowOf(app).getNextStartedActivity() != null) ; // the overlay service's activity
    }

    /** Starts a screen the program asked for, as the one on top. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, cls);
        // The task list reports the screen being opened as the one on top.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        lastOpened = c;
        advance(100);
        return c.get();
    }

    protected ActivityController lastOpened;

    /** The program ends as the main activity ends it (its finish tears down and ends the process). */
    @After
    public void endProgram() throws Exception {
        // a destroyed download service's worker keeps polling while idle; with no network it
        // only waits, and so leaves the next test's singletons alone
        GlobalConfig.lastResult = -1;
        // after a restart (clear data) finish() left the timers to the process's end: end them here
        if (main.restartPending || !main.isFinishing()) {
            main.restartPending = false;
            main.finish();
        }
        mainController.pause().stop().destroy();
        downloaderController.destroy();
        // The real process ends with finish(); here its timer threads run out and the singletons
        // bound to this activity go, so the next test starts as a new process would.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Each join is capped at 3 s, so a timer thread that never ends cannot hang the
            // teardown.
            if (t.getName().startsWith("TIMER_")) t.join(3000);
        }
        dropSingletons();
    }

    /** The singletons a new process starts without (earlier tests' threads may have made them). */
    private static void dropSingletons() throws Exception {
        for (Class<?> c : new Class<?>[] {LocalGameManager.class, DialogManager.class}) {
            // Reflection on a static field named instance; if the field is renamed this throws
            // NoSuchFieldException.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** The Manage tab, then one of its tiles: what the tile started (null if nothing). */
    protected Intent tile(int tileId) {
        main.findViewById(R.id.btn_main_page_manager).performClick();
        // 300 ms lets the tab switch settle before the tile is clicked.
        advance(300);
        main.findViewById(tileId).performClick();
        advance(300);
        // getNextStartedActivity consumes the intent, so a second call does not return it again.
        return shadowOf(main).getNextStartedActivity();
    }

    /** What the given screen started last (null if nothing). */
    protected static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The class a started intent names. */
    protected static String target(Intent i) {
        // The component's class name; for an implicit intent its action instead; null for no
        // intent.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }
}
