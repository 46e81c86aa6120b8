/*
 * Provides the shared setup for tests that start the program's activities under Robolectric and
 * end them as the end of the process would. setUp finishes any main activity still open, clears
 * the singletons' instance fields and the MotionelfSettings request states by reflection, and
 * clears server's requests. launch makes the started activity the task's top, binds the download
 * service for the main activity, and records each controller in running. tearDown and controller
 * read that list, and tearDown also cancels and stops the network request queue. startMain builds
 * on launch: it pages through the start images and waits until the sync states reach 4.
 */
package com.game.motionelf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.AppTestBase;
import com.game.motionelf.R;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.downloader.ServiceDownloader;
import com.game.motionelf.fragment.MainManagerFragment;
import com.game.motionelf.fragment.MyGamesFragment;
import com.game.motionelf.fragment.PromotionFragment;
import com.game.motionelf.fragment.VideoFragment;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.popup.DialogManager;
import com.game.motionelf.userinfo.UserInfo;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ComponentController;
import org.robolectric.android.controller.ServiceController;

/** Shared steps of the start tests: Android's part in starting and ending the program's screens. */
public abstract class StartTestBase extends AppTestBase {

    /**
     * The application of the current run, set again in each setUp.
     */
    protected Application app;
    /**
     * Every service and activity controller built by launch, in build order; tearDown destroys
     * them and then empties the list, and controller searches it.
     */
    protected final java.util.List<ComponentController<?, ?>> running = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (ActivityMotionelf.getInstance() != null) ActivityMotionelf.getInstance().finish();   // left by an earlier test
        newProcess();
        // Requests from an earlier test are dropped, so a test's request checks see only its own.
        server.clearRequests();
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);   // a TV: keys, no touch
    }

    /**
     * The state a new process starts with: ActivityMotionelf.finish() ends the process, so the
     * program's singletons and request states are gone at its next start.
     */
    protected static void newProcess() throws Exception {
        // Each listed class keeps its singleton in a static field named instance; getDeclaredField
        // throws if a class has none, and setUp then fails.
        for (Class<?> c : new Class<?>[] {MyGamesFragment.class, PromotionFragment.class, VideoFragment.class,
                MainManagerFragment.class, DialogManager.class, UserInfo.class, GameDataManager.class, LocalGameManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            // A null receiver is allowed here because the field is static.
            f.set(null, null);
        }
        // Every request state goes back to 0; startMain later waits for four of them to reach 4.
        MotionelfSettings.userInfoState = MotionelfSettings.allGamesState = MotionelfSettings.reGamesState = 0;
        MotionelfSettings.reVideosState = MotionelfSettings.categoryInfoState = MotionelfSettings.categoryTvGamesState = 0;
        MotionelfSettings.gameListV2State = 0;
        // as at a process start; the old download worker threads (which poll while it is 1) idle
        com.app.config.GlobalConfig.lastResult = -1;
    }

    /** Android's part when the program ends: its services and activities are destroyed. */
    @After
    public void tearDown() {
        // Kills recorded during the last test are forgotten, so ShadowProcess.wasKilled starts out
        // false in the next one.
        ShadowProcess.clearKilledProcesses();
        if (ActivityMotionelf.getInstance() != null) ActivityMotionelf.getInstance().finish();
        // All services are destroyed in a first pass, before any activity is touched.
        for (ComponentController<?, ?> c : running) if (c instanceof ServiceController) ((ServiceController<?>) c).destroy();
        for (ComponentController<?, ?> c : running) {
            // An activity already destroyed is skipped; each other one is stepped through pause,
            // stop and destroy in that order, as Android would do.
            if (c instanceof ActivityController && !((Activity) c.get()).isDestroyed()) ((ActivityController<?>) c).pause().stop().destroy();
        }
        // Emptied so that no controller carries over into the next test's teardown.
        running.clear();
        // the process ends: its network requests die with it
        try {
            // The queue is a private field of MotionelfApi, so it is read by reflection from the
            // singleton.
            java.lang.reflect.Field q = com.game.motionelf.network.MotionelfApi.class.getDeclaredField("requestQueue");
            q.setAccessible(true);
            com.android.volley.RequestQueue queue = (com.android.volley.RequestQueue) q.get(com.game.motionelf.network.MotionelfApi.getInstance());
            // The filter accepts every request, so every queued or running request is cancelled
            // and none delivers a reply into the next test.
            queue.cancelAll(new com.android.volley.RequestQueue.RequestFilter() {
                public boolean apply(com.android.volley.Request<?> request) {
                    return true;
                }
            });
            // Stopping the queue also ends its dispatcher threads.
            queue.stop();
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test rather than leaving requests alive.
            throw new AssertionError(e);
        }
    }

    /**
     * commit writes synchronously, so the value is stored before the next launch.
     */
    protected void storeDeviceType(int type) {
        app.getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE).edit().putInt("DEVICE_TYPE_DETECT", type).commit();
    }

    /** Android's part: the started activity is built, and it is the task's top. */
    protected <T extends Activity> T launch(Class<T> cls) {
        // Takes the oldest intent that the code asked to start and removes it from the queue; if
        // nothing was started it is null, and the next line throws.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return launch(cls, i);
    }

    /**
     * Builds cls from the given intent instead of taking one from the started queue.
     */
    protected <T extends Activity> T launch(Class<T> cls, Intent i) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, cls);
        // The task list is replaced by one task whose top is cls, so code that asks which activity
        // is in front finds this one.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // Only the main activity gets a ServiceDownloader: the service is created and recorded,
        // and its onBind result is registered, so a bindService call for that component connects
        // to this instance.
        if (cls == ActivityMotionelf.class) {
            Intent bind = new Intent(app, ServiceDownloader.class);
            ServiceController<ServiceDownloader> s = Robolectric.buildService(ServiceDownloader.class, bind).create();
            running.add(s);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceDownloader.class), s.get().onBind(bind));
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, i);
        running.add(c);
        // setup runs create, start, postCreate, resume and visible; window focus is then given, as
        // on a device.
        return c.setup().windowFocusChanged(true).get();
    }

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if no view with
     * id is in a.
     */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Collects, depth first, the text of v and of every visible view below it, each followed by
     * '|'; a view that is not VISIBLE hides its whole subtree. Example: a visible layout holding a
     * TextView "A" and a hidden TextView "B" gives "A|".
     */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The main activity started with the device type stored, its start images paged through. */
    protected ActivityMotionelf startMain() throws Exception {
        storeDeviceType(1);
        final ActivityMotionelf main = launch(ActivityMotionelf.class, new Intent(app, ActivityMotionelf.class));
        final ImageView startImage = (ImageView) main.findViewById(R.id.iv_start_img);
        // Focus is put on the image background first, so the D-pad presses have a focused view.
        main.findViewById(R.id.iv_start_img_bg).requestFocus();
        // Two rounds, each waiting up to 10 s for a start image during the first launch, then
        // pressing D-pad right.
        for (int i = 0; i < 2; i++) {
            waitFor("a start image", 10000, () -> startImage.getDrawable() != null && main.isFirstLaunch);
            key(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // Then up to 20 s for these four states, reset to 0 in newProcess, to reach 4.
        waitFor("the sync loop", 20000, () -> MotionelfSettings.reVideosState == 4 && MotionelfSettings.allGamesState == 4
                && MotionelfSettings.categoryInfoState == 4 && MotionelfSettings.categoryTvGamesState == 4);
        return main;
    }

    /**
     * Returns null for an activity not built by launch; a match is cast as an activity controller.
     */
    ActivityController<?> controller(Activity a) {
        for (ComponentController<?, ?> c : running) if (c.get() == a) return (ActivityController<?>) c;
        return null;
    }

    /**
     * Index of the first entry that contains part, or -1 if none does; an empty log gives -1.
     */
    protected static int indexOf(java.util.List<String> log, String part) {
        for (int i = 0; i < log.size(); i++) if (log.get(i).contains(part)) return i;
        return -1;
    }
}
