package com.game.motionelf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.motionelf.activity.ActivityStart;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The program started the way its host starts it: the launcher activity ActivityStart with the
 * catalogue stand-in running; every activity or service the program starts is started, the service
 * it binds is bound, and each screen is printed (activity name, texts) and saved as a PNG under
 * target/screens/. The host does nothing else: it presses no key and chooses nothing.
 * Run: mvn -B -ntp -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartExample extends AppTestBase {

    private int shots;
    private final java.util.Map<Class<?>, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private final java.util.Set<Class<?>> bound = new java.util.HashSet<>();
    /**
     * The head of the deque is the screen on top: push, peek and pop all work there.
     */
    private final java.util.ArrayDeque<ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();

    /** A fresh install: splash, then the tutorial's first step waits for the user's choice. */
    @Test
    public void a_firstStart() throws Exception {
        // Old PNGs are removed only here; NAME_ASCENDING runs a_ first, so both runs' screens stay
        // side by side.
        File[] old = new File("target/screens").listFiles();
        if (old != null) for (File f : old) f.delete();
        start("first");
    }

    /** A device whose type the tutorial stored before (1, TV): splash, then the main screen. */
    @Test
    public void b_laterStart() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE)
                .edit().putInt("DEVICE_TYPE_DETECT", 1).commit();
        start("later");
    }

    private void start(String run) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== " + run + " start");
        // Touch mode is off before any activity starts, so screens come up with focus
        // highlighting, as they would under a remote.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);   // a TV: a remote, no touch
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, ActivityStart.class);
        while (next != null) {
            ComponentName c = next.getComponent();
            // An intent without a component, or for another package, is only logged.
            if (c == null || !c.getPackageName().equals(app.getPackageName())) {
                System.out.println("-- not of this app, left to the system: " + next);
            } else {
                Class<?> cls = Class.forName(c.getClassName());
                if (Service.class.isAssignableFrom(cls)) {
                    startService(cls, next);
                } else {
                    show(run, Robolectric.buildActivity(cls.asSubclass(Activity.class), next), app);
                }
            }
            // The loop ends once nothing further is started.
            next = next(app);
            // late starts (replies, broadcasts) get a few seconds to come
            for (int i = 0; next == null && i < 30; i++) {
                advance(100);
                Thread.sleep(50);
                next = next(app);
            }
        }
    }

    private static Intent next(Application app) {
        // Services are taken first, so a service started by a screen runs before the next screen
        // is shown.
        Intent next = shadowOf(app).getNextStartedService();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    private ServiceController<? extends Service> service(Class<?> cls, Intent intent) {
        // One controller per class, so later starts reuse the created service and onCreate runs
        // only once, as on Android.
        ServiceController<? extends Service> sc = services.get(cls);
        if (sc == null) {
            sc = Robolectric.buildService(cls.asSubclass(Service.class), intent).create();
            services.put(cls, sc);
        }
        return sc;
    }

    private void startService(Class<?> cls, Intent intent) {
        // Robolectric lists a bind among the started services too; a bound service is not started
        if (bound.remove(cls)) return;
        System.out.println("-- service " + cls.getName() + " started");
        // Flags 0 and start id 1.
        service(cls, intent).startCommand(0, 1);
        advance(500);
    }

    /** The download service the main activity binds: created on bind, its binder handed over. */
    private void offerBinding(Application app, String serviceClass) throws Exception {
        Class<?> cls = Class.forName(serviceClass);
        Intent intent = new Intent(app, cls);
        System.out.println("-- service " + cls.getName() + " bound");
        // Marked before the activity binds, so its entry in the started-services list is skipped.
        bound.add(cls);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                service(cls, intent).get().onBind(intent));
    }

    private void show(String run, ActivityController<? extends Activity> ac,
                      Application app) throws Exception {
        Activity a = ac.get();
        if (a.getClass().getSimpleName().equals("ActivityMotionelf")) {
            // The binding is offered before setup, because the main activity binds during its
            // creation.
            offerBinding(app, "com.game.motionelf.downloader.ServiceDownloader");
        }
        // the activity below pauses; the new one is on top and has the input focus
        if (!stack.isEmpty()) stack.peek().pause();
        stack.push(ac);
        setTop(app, a);
        // Focus comes after setup, so the initial key focus can be placed.
        ac.setup().windowFocusChanged(true);
        // the screen settles: its replies come in, its timers run for a few seconds
        long end = System.currentTimeMillis() + (a.getClass().getSimpleName().equals("ActivityMotionelf") ? 8000 : 1500);
        while (System.currentTimeMillis() < end && !a.isFinishing()) {
            advance(100);
            Thread.sleep(50);
        }
        View root = a.getWindow().getDecorView();
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        // Without content children no PNG is written.
        if (content == null || content.getChildCount() == 0) {
            System.out.println("== " + a.getClass().getName() + ": no screen (it sets no content"
                    + (a.isFinishing() ? " and finished at once)" : ")"));
        } else {
            StringBuilder texts = new StringBuilder();
            collect(root, texts);
            System.out.println("== screen " + a.getClass().getName() + (a.isFinishing() ? " (finished)" : "")
                    + "\n   texts: " + texts);
            // At mdpi one dp is one pixel, so the image is about 1280×720.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File dir = new File("target/screens");
            dir.mkdirs();
            // Run name, a count starting at 1 in each test, and the activity, e.g.
            // later-1-ActivityStart.png.
            File f = new File(dir, run + "-" + (++shots) + "-" + a.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   png: " + f.getPath());
        }
        if (a.isFinishing()) {
            // a finished activity is destroyed, and the one below it comes back
            stack.pop();
            ac.pause().stop().destroy();
            // The screen below is resumed only if it is not finishing itself.
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                setTop(app, stack.peek().get());
                stack.peek().resume().windowFocusChanged(true);
            }
        }
    }

    /** What Android's task list reports: the activity being shown is on top. */
    private static void setTop(Application app, Activity a) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, a.getClass());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private static void collect(View v, StringBuilder out) {
        // Invisible and gone subtrees are skipped; the texts found are joined with " | ".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.append(out.length() > 0 ? " | " : "").append(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
