/*
 * Walks the start as a user meets it and asserts each step's visible result. The first start goes
 * from the splash through the four tutorial steps and the help image to the main activity,
 * carrying the launch extras along. A later start with a stored device type goes straight to the
 * main activity. The main activity's start images and list sync are checked, then a restart
 * without network that shows the cached replies. The tab and focus moves over the catalogue, a
 * locally installed game matched against it, and the back-key exit dialog that ends the process
 * are checked too.
 */
package com.game.motionelf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.motionelf.FloatingWindow;
import com.android.motionelf.TormerenAppActivity;
import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivityDevice;
import com.game.motionelf.activity.manager.ActivityHelpImage;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.video.ActivityVideoPlayerLive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ServiceController;

/** The program's start as a user meets it: splash, tutorial, main screen, its tabs and exit. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends StartTestBase {

    @Test
    public void firstStartRunsTheTutorialThenTheMainActivity() throws Exception {
        // These three extras are checked again on the intent that finally starts the main
        // activity.
        Intent start = new Intent(app, ActivityStart.class).putExtra("gameid", 103)
                .putExtra("pkgname", "com.example.galaxyshooter").putExtra("collectionid", 2);
        launch(ActivityStart.class, start);
        ActivityTutorialStep1 step1 = launch(ActivityTutorialStep1.class);
        // A click on the phone item only changes the title to the phone error; the tv item then
        // stores device type 1.
        step1.phoneItem.performClick();   // the phone item is not for the remote
        assertEquals(step1.getString(R.string.title_device_selection_error_phone), text(step1, R.id.tv_title));
        step1.tvItem.performClick();
        assertEquals(1, app.getSharedPreferences("APP_MANAGE_SHARE", 0).getInt("DEVICE_TYPE_DETECT", 0));

        ActivityTutorialStep2 step2 = launch(ActivityTutorialStep2.class);
        step2.showButton.performClick();
        assertEquals("http://videos.example/gamehall_box_help.mp4", shadowOf(app).getNextStartedActivity().getStringExtra("path"));
        step2.nextButton.performClick();
        ActivityTutorialStep3 step3 = launch(ActivityTutorialStep3.class);
        step3.showButton.performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityVideoPlayerLive.class.getName(), video.getComponent().getClassName());
        assertEquals("http://videos.example/x9_help.mp4", video.getStringExtra("path"));
        step3.nextButton.performClick();

        // Nine seconds pass with no driver status yet, so the next button must still be hidden.
        ActivityTutorialStep4 step4 = launch(ActivityTutorialStep4.class);
        advance(9000);   // still waiting for the driver status
        assertEquals(View.GONE, step4.nextButton.getVisibility());
        // Launching this activity starts the overlay service, which the test then builds from the
        // started-service intent.
        launch(TormerenAppActivity.class);
        Intent overlay = shadowOf(app).getNextStartedService();
        assertEquals(FloatingWindow.class.getName(), overlay.getComponent().getClassName());
        ServiceController<FloatingWindow> service = Robolectric.buildService(FloatingWindow.class, overlay).create();
        advance(100);   // no driver on this machine: the service reports driver -1
        assertEquals(step4.getString(R.string.tutorial_driver_fail), text(step4, R.id.tv_hint1));
        // The failed driver check both sets the failure hint and starts the driver dialog with
        // type install.
        assertEquals("install", shadowOf(app).getNextStartedActivity().getStringExtra("type"));
        // Destroyed here so the overlay service does not keep running into the rest of the test.
        service.destroy();

        // Next opens the help image screen first; only after a further second does the main
        // activity start.
        step4.nextButton.performClick();
        assertEquals(ActivityHelpImage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        advance(1000);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMotionelf.class.getName(), main.getComponent().getClassName());
        assertEquals(103, main.getIntExtra("gameid", -1));
        assertEquals("com.example.galaxyshooter", main.getStringExtra("pkgname"));
        assertEquals(2, main.getIntExtra("collectionid", -1));
    }

    @Test
    public void laterStartGoesStraightToTheMainActivity() {
        // With device type 2 already stored the tutorial is skipped; one second after the splash
        // the main activity starts with the same extras it was given.
        storeDeviceType(2);
        launch(ActivityStart.class, new Intent(app, ActivityStart.class).putExtra("gameid", 105)
                .putExtra("pkgname", "com.example.motiontennis").putExtra("collectionid", 3));
        advance(1000);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMotionelf.class.getName(), main.getComponent().getClassName());
        assertEquals(105, main.getIntExtra("gameid", -1));
        assertEquals("com.example.motiontennis", main.getStringExtra("pkgname"));
        assertEquals(3, main.getIntExtra("collectionid", -1));
    }

    @Test
    public void mainStartShowsStartImagesSyncsCachesAndReplays() throws Exception {
        storeDeviceType(1);
        final ActivityMotionelf main = launch(ActivityMotionelf.class, new Intent(app, ActivityMotionelf.class));
        final ImageView startImage = (ImageView) main.findViewById(R.id.iv_start_img);
        // Two start images are expected; DPAD_RIGHT moves to index 1, and a second DPAD_RIGHT past
        // the last image hides the start image and shows the main page.
        waitFor("the first start image", 10000, () -> startImage.getDrawable() != null && main.isFirstLaunch);
        assertEquals(2, main.imageUrls.size());
        View logo = main.findViewById(R.id.iv_start_img_bg);
        logo.requestFocus();
        key(main, KeyEvent.KEYCODE_DPAD_RIGHT);   // the second image
        assertEquals(1, main.lastImageIndex);
        waitFor("the second start image", 10000, () -> main.isFirstLaunch);
        key(main, KeyEvent.KEYCODE_DPAD_RIGHT);   // past the last: the main page
        assertEquals(View.GONE, startImage.getVisibility());

        // State 4 for every list marks a finished sync; the wait also needs the all-games request
        // with channel 1001.
        waitFor("the sync loop", 20000, () -> MotionelfSettings.reVideosState == 4 && MotionelfSettings.allGamesState == 4
                && MotionelfSettings.categoryInfoState == 4 && MotionelfSettings.categoryTvGamesState == 4
                && requested("apiv2.php?action=get_all_games", "\"channel\":1001"));
        java.util.List<String> log = server.requests();
        // The logged requests must run in this order: user info, then recommended games, then
        // recommended videos.
        assertTrue(indexOf(log, "post_userinfo") < indexOf(log, "get_re_games"));
        assertTrue(indexOf(log, "get_re_games") < indexOf(log, "get_re_videos"));
        waitFor("the replies cached", 5000, () -> {
            // The config store must hold a cached reply under each of keys 1, 2, 3, 8 and 9 before
            // the restart.
            for (int key : new int[] {1, 2, 3, 8, 9}) if (main.configStore.queryContent(key) == null) return false;
            return true;
        });
        assertTrue(main.configStore.queryContent(2).contains("Dragon Blade"));

        // Tearing down and starting a new process acts as a restart, so the next launch can only
        // use what the first run cached.
        tearDown();
        newProcess();
        // the next start, without network: the cached replies are shown and the error message comes
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.clearRequests();
        final ActivityMotionelf again = launch(ActivityMotionelf.class, new Intent(app, ActivityMotionelf.class));
        advance(3000);
        assertEquals(app.getString(R.string.popup_msg_no_network), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(again.getWindow().getDecorView()).contains("Dragon Blade"));
        // No recommended-games request is made offline: indexOf gives -1 when the request is
        // absent.
        assertEquals(-1, indexOf(server.requests(), "get_re_games"));
    }

    @Test
    public void mainPageTabsShowTheCatalogueAndOpenTheirScreens() throws Exception {
        // Installs a package with a launcher activity, so the local game scan finds exactly one
        // installed game to match against the catalogue.
        String pkg = "com.example.skyracer";
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName game = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);

        final ActivityMotionelf main = startMain();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main_page);
        waitFor("the promotion tiles", 5000, () -> texts(pager).contains("Dragon Blade"));
        assertTrue(texts(pager).contains("Racing Picks"));   // a collection tile of get_re_games
        // Focus starts on the promotion tab. DPAD_RIGHT moves to the video tab, pager page 2, then
        // to page 3, and DPAD_DOWN moves into the manager tiles.
        assertEquals(R.id.btn_main_page_promotion, focus(main).getId());
        key(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.btn_main_page_video, focus(main).getId());
        assertEquals(2, pager.getCurrentItem());
        waitFor("the videos", 5000, () -> texts(pager).contains("Sky Racer trailer"));   // get_re_videos
        key(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(3, pager.getCurrentItem());
        key(main, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(R.id.main_manager_manager, focus(main).getId());
        main.findViewById(R.id.main_manager_device_manager).performClick();
        assertEquals(ActivityDevice.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitFor("the all-games list read", 8000, () -> MotionelfSettings.gameListV2State == 3);
        // Matching needs the all-games list read first (state 3); the pause and resume then run
        // the local scan again with that list.
        controller(main).pause().resume();   // back from the devices screen: the local games are scanned again
        waitFor("the installed games matched", 8000, () -> LocalGameManager.getInstance().installedGames.size() == 1);
        advance(200);
        key(main, KeyEvent.KEYCODE_DPAD_UP);   // up to the tabs, then left to "My games"
        // Up to four DPAD_LEFT presses, stopping once My games has focus; that tab shows pager
        // page 0.
        for (int i = 0; i < 4 && focus(main).getId() != R.id.btn_main_page_my; i++) key(main, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(R.id.btn_main_page_my, focus(main).getId());
        assertEquals(0, pager.getCurrentItem());
        final GridView grid = (GridView) main.findViewById(R.id.gv_main_my);
        advance(100);
        assertEquals(1, grid.getCount());
        assertTrue(texts(grid).contains("Sky Racer"));   // matched against the catalogue's all-games list
        // Clicking the single grid item starts the game's launcher activity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        advance(1000);
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void backOnTheMainPageOpensTheExitDialogAndConfirmingEndsTheProgram() throws Exception {
        ActivityMotionelf main = startMain();
        // Back opens the exit popup with focus on the run-in-background button; DPAD_RIGHT moves
        // it to exit and DPAD_CENTER confirms.
        key(main, KeyEvent.KEYCODE_BACK);
        android.widget.PopupWindow exit = shadowOf(app).getLatestPopupWindow();
        assertTrue(exit.isShowing());
        advance(100);
        key(exit, KeyEvent.KEYCODE_DPAD_RIGHT);   // from "Run in background" to "Exit"
        assertEquals(R.id.btn_exit, focus(exit).getId());
        key(exit, KeyEvent.KEYCODE_DPAD_CENTER);
        advance(100);
        // finish() ends the process: Robolectric's Process.killProcess records the kill
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Besides the recorded kill, the main activity's static instance is cleared once it ends.
        assertEquals(null, ActivityMotionelf.getInstance());
    }
}
