package com.game.motionelf.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.app.config.GlobalConfig;
import com.game.motionelf.R;
import com.game.motionelf.fragment.FragmentGameDetail;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.ActivityStart;
import com.game.motionelf.downloader.ServiceDownloader;
import com.tormeren.ShellTestBase;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Test base for downloads and the game manager: the internal and external storages are Robolectric's
 * temp folders with free space registered, /proc/mounts answers only what a test sets, the download
 * service is bound, and the program starts from ActivityStart with the device type stored.
 */
public abstract class DownloadTestBase extends ShellTestBase {

    /** One download worker for the sandbox: its thread never ends, so it is made once. */
    private static ServiceDownloader service;
    protected android.app.Application app;
    protected File ext;
    protected ActivityMotionelf main;

    @Before
    public void setUpStorage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Frames run only as the test advances the clock, so endless animations cannot keep idle() busy.
        ShadowChoreographer.setPaused(true);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ext = Environment.getExternalStorageDirectory();
        // 1L << 31 is 2 GiB free on the external storage and 1L << 30 is 1 GiB internally. A test
        // that wants the space warning registers less itself, as DownloadPromptTest does with 10
        // MB.
        freeSpace(ext, 1L << 31);
        freeSpace(app.getFilesDir(), 1L << 30);
        // The device type is stored before any activity starts, so the program reads it as already
        // detected.
        app.getSharedPreferences("APP_MANAGE_SHARE", 0).edit().putInt("DEVICE_TYPE_DETECT", 1).commit();
        // The stub cat answers "cat /proc/mounts" with an empty reply, so no mounts are listed
        // unless a test replaces these answers.
        answers("cat\tcat /proc/mounts\t");
        // ActivityMotionelf is reported as the top task, for code that asks which activity of the
        // program is in front.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, ActivityMotionelf.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(top));
        // The worker is built once per JVM, and every later test binds to that same instance.
        if (service == null) service = Robolectric.buildService(ServiceDownloader.class).create().get();
        // bindService for ServiceDownloader is handed this binder directly, so the program reaches
        // the shared worker.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            new ComponentName(app, ServiceDownloader.class), service.onBind(null));
    }



    /** The program's own teardown: its timers, message thread and managers stop with the test. */
    @After
    public void finishProgram() {
        // main stays null in tests that never call start(), and then there is nothing of the
        // program to stop.
        if (main != null) {
            // the detail's update timer is a thread of its own: it ends with the process, not with the activity
            FragmentGameDetail detail = (FragmentGameDetail) main.getSupportFragmentManager().findFragmentById(R.id.fragment_game_detail);
            if (detail != null) detail.stopUpdateTimer();
            main.finish();
        }
        GlobalConfig.lastResult = -1; // the download worker outlives the test: it takes no task until the next start
    }

    /** Registers a storage of this many free (and twice as many total) bytes, in 4 KB blocks. */
    protected static void freeSpace(File root, long bytes) {
        root.mkdirs();
        // The blocks are 4 KB, so total = bytes/2048 and free = available = bytes/4096. For 1L <<
        // 30 that gives 524288 blocks total and 262144 free. The int casts limit bytes to below
        // about 4 TiB.
        ShadowStatFs.registerStats(root, (int) (bytes / 2048), (int) (bytes / 4096), (int) (bytes / 4096));
    }

    /** Starts the program as the launcher does, with the given extras, and returns the main activity. */
    protected ActivityMotionelf start(Intent extras) {
        ActivityStart s = Robolectric.buildActivity(ActivityStart.class, extras).setup().get();
        // 1.1 s of clock so that ActivityStart has started the next activity; before that,
        // getNextStartedActivity has nothing to return.
        advance(1100);
        Intent next = shadowOf(s).getNextStartedActivity();
        // Kept in the field so finishProgram can stop its timer and finish it.
        main = Robolectric.buildActivity(ActivityMotionelf.class, next).setup().get();
        return main;
    }

    /** Opens game id's detail through the start extras and waits for its download button. */
    protected FragmentGameDetail openDetail(int id, String name) throws Exception {
        start(new Intent().putExtra("gameid", id));
        // 3.2 s of clock in 100 ms steps, so the messages each step posts run before the clock
        // moves on.
        for (int i = 0; i < 32; i++) advance(100);
        FragmentGameDetail detail = (FragmentGameDetail) main.getSupportFragmentManager().findFragmentById(R.id.fragment_game_detail);
        // The name check makes sure the detail shows the requested game, not a page still loading
        // or an earlier one.
        waitRunning("detail of " + id, 8000, () -> detail.isVisible()
            && name.equals(((TextView) view(R.id.tv_detail_name_cn)).getText().toString()));
        waitRunning("the storages", 8000, () -> LocalGameManager.getInstance().getDefaultStorage() != null);
        waitRunning("download button", 5000, () -> button().equals("selector_detail_btn_download"));
        return detail;
    }

    /** The drawable of the detail's first button: download, pause, goon, install or start. */
    protected String button() {
        View b = view(R.id.item_1);
        // Returns "" while the button has no background, so the comparisons never meet a null.
        return b.getBackground() == null ? "" : app.getResources().getResourceEntryName(shadowOf(b.getBackground()).getCreatedFromResId());
    }

    /** Waits for an activity start with this action whose data ends with the given path. */
    protected Intent awaitStart(String action, String dataEnd, long millis) throws Exception {
        // A one-element array, because the lambda may only capture effectively final locals.
        Intent[] found = new Intent[1];
        waitRunning(action + " " + dataEnd, millis, () -> {
            Intent i;
            // Every started activity is drained. Starts that do not match are consumed as well,
            // and the last match is kept.
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (action.equals(i.getAction()) && String.valueOf(i.getData()).endsWith(dataEnd)) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * waitFor with the clock moving: a layout request leaves a sync barrier in the main queue that only
     * the (paused) Choreographer's next frame removes, so plain messages such as the detail's timer
     * message to gameHandler run only once the clock passes a frame.
     */
    protected static void waitRunning(String what, long millis, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        waitFor(what, millis, () -> {
            // 20 ms per poll: enough to pass the next paused frame and so lift the barrier.
            advance(20);
            return condition.call();
        });
    }

    protected View view(int id) {
        return main.findViewById(id);
    }
}
