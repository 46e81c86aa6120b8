/*
 * Tests the pages under the main page's Manage tab. Each page is opened from its tile through the
 * base class's helpers, its views are clicked, and the test checks the target or extras of the
 * intent each click starts. Device status reaches the pages through a broadcast sent before the
 * page is opened. The data-clear test follows the clear through to the restart and the killed
 * process.
 */
package com.game.motionelf.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.MenuPathTestBase;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityStart;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.Settings;
import com.game.motionelf.video.ActivityVideoPlayerLive;
import com.tormeren.help.AcitivityDriverDetect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The Manage tab's pages, each opened from its tile on the main page. */
@RunWith(RobolectricTestRunner.class)
public class ManagerPagesTest extends MenuPathTestBase {

    /**
     * Looks id up inside the item layout, because the cards reuse the same child ids, such as
     * tv_status.
     */
    private static String text(Activity a, int item, int id) {
        return ((TextView) a.findViewById(item).findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and returns what started reports for a after that click.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return started(a);
    }

    @Test
    public void devicePageShowsTheBroadcastStatusAndOpensEachCard() {
        // the overlay service's status, as DeviceState.broadcastStatus sends it: driver 0x56, X9 on
        app.sendBroadcast(new Intent("tormeren_gamepad_service_event").putExtra("action", "all")
                .putExtra("driver", 0x56).putExtra("m3", -1).putExtra("x9", 1).putExtra("ph", -1).putExtra("de", ""));
        // The page is opened only after advance(100), so the broadcast has been handled first.
        advance(100);
        ActivityDevice d = open(ActivityDevice.class, tile(R.id.main_manager_device_manager));
        // Driver 0x56 is shown on the first card as "Version V5.6"; X9 (x9 1) reads Connected and
        // M3 (m3 -1) Not connected.
        assertEquals("Version V5.6", text(d, R.id.item_1, R.id.tv_status));
        assertEquals("Connected", text(d, R.id.item_3, R.id.tv_status));
        assertEquals("Not connected", text(d, R.id.item_4, R.id.tv_status));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.item_6).getVisibility());
        assertEquals(AcitivityDriverDetect.class.getName(), target(click(d, R.id.item_1)));
        assertEquals(ActivityKongkong.class.getName(), target(click(d, R.id.item_2)));
        // Cards 3 and 4 open a video given by the "path" extra: X9's show video first, then M3's.
        assertEquals("http://videos.example/x9_show.mp4", click(d, R.id.item_3).getStringExtra("path"));
        assertEquals("http://videos.example/m3_show.mp4", click(d, R.id.item_4).getStringExtra("path"));
        Intent help = click(d, R.id.item_5);
        assertEquals(ActivityHelpImage.class.getName(), target(help));
        // The support card's help page gets the device-support drawable as the first entry in
        // reslist.
        assertEquals(R.drawable.m_device_surpot, help.getIntArrayExtra("reslist")[0]);
    }

    @Test
    public void deviceCardsFollowEachStatusValue() {
        app.sendBroadcast(new Intent("tormeren_gamepad_service_event").putExtra("action", "all")
                .putExtra("driver", -1).putExtra("m3", 1).putExtra("x9", -1).putExtra("ph", 1).putExtra("de", "Gamepad"));
        advance(100);
        ActivityDevice d = open(ActivityDevice.class, tile(R.id.main_manager_device_manager));
        // no driver: the big "assistant" face; the phone pad and M3 connected, X9 not
        assertEquals(View.VISIBLE, d.findViewById(R.id.item_1).findViewById(R.id.layout_top_2).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.item_1).findViewById(R.id.layout_top_1).getVisibility());
        assertEquals("Connected", text(d, R.id.item_2, R.id.tv_status));
        // With ph at 1, the phone pad card also shows its button row.
        assertEquals(View.VISIBLE, d.findViewById(R.id.item_2).findViewById(R.id.layout_btn).getVisibility());
        assertEquals("Not connected", text(d, R.id.item_3, R.id.tv_status));
        assertEquals("Connected", text(d, R.id.item_4, R.id.tv_status));
        // the generic gamepad has no card: the support list follows M3
        assertEquals(ActivityHelpImage.class.getName(), target(click(d, R.id.item_5)));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.item_6).getVisibility());
    }

    @Test
    public void descriptionPagesStepFromTheFirstToTheSecondAndClose() {
        ActivityDescHandleX9_1 x9 = open(ActivityDescHandleX9_1.class, null);
        // A tap on the first X9 page starts the second one and finishes the first.
        assertEquals(ActivityDescHandleX9_2.class.getName(), target(click(x9, R.id.layout_root)));
        assertTrue(x9.isFinishing());
        ActivityDescHandleM3_2 m3 = open(ActivityDescHandleM3_2.class, null);
        // The last M3 page just closes on a tap.
        m3.findViewById(R.id.layout_root).performClick();
        assertTrue(m3.isFinishing());
    }

    @Test
    public void functionsSaveTheDeleteApkToggleAndClearDataRestarts() throws Exception {
        // item_3 stays hidden on this default model; the MiBox test below shows it.
        ActivityFunction f = open(ActivityFunction.class, tile(R.id.main_manager_setting));
        assertEquals(View.GONE, f.findViewById(R.id.item_3).getVisibility());
        // Clicking item_2 sets delete-APK to 1 and saves the settings as a string under
        // FunctionSetting, which Settings(String) reads back.
        f.findViewById(R.id.item_2).performClick();
        String saved = app.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("FunctionSetting", "");
        assertEquals(1, new Settings(saved).getDeleteApk());
        // loadSettings reads the stored string again, so the manager's copy matches what was
        // saved.
        LocalGameManager.getInstance().loadSettings();
        assertEquals(1, LocalGameManager.getInstance().settings.getDeleteApk());

        // One file in the files folder and one in a subfolder of the cache act as markers for the
        // clear.
        java.io.File kept = new java.io.File(app.getFilesDir(), "kept.txt");
        java.io.File cached = new java.io.File(app.getCacheDir(), "img/1.png");
        cached.getParentFile().mkdirs();
        assertTrue(kept.createNewFile() && cached.createNewFile());
        // item_1 clears the data and finishes the page.
        f.findViewById(R.id.item_1).performClick();
        assertTrue(f.isFinishing());
        // the app's own files and caches go; the folders stay
        assertFalse(kept.exists() || cached.getParentFile().exists());
        assertTrue(app.getFilesDir().isDirectory());
        assertEquals("数据清除完成，即将重启", ShadowToast.getTextOfLatestToast());
        SharedPreferences manage = app.getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        // The clear also removes the stored device type and sets IS_SERVICE_RESTART to true.
        assertFalse(manage.contains("DEVICE_TYPE_DETECT"));
        assertTrue(manage.getBoolean("IS_SERVICE_RESTART", false));
        // The restart comes after a delay: after 1000 ms the main activity has started
        // ActivityStart, is finishing, and this process is marked as killed.
        advance(1000);
        assertEquals(ActivityStart.class.getName(), target(started(main)));
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void functionsOnAMiBoxOpenTheDeveloperSettings() {
        // With this model set, item_3 starts Android's application development settings action.
        ShadowBuild.setModel("MiBOX3");
        ActivityFunction f = open(ActivityFunction.class, tile(R.id.main_manager_setting));
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", click(f, R.id.item_3).getAction());
    }

    @Test
    public void buyToolsPhonePadAndStatementPages() {
        ActivityBuyHandle buy = open(ActivityBuyHandle.class, tile(R.id.main_manager_buy));
        // The two buy buttons open X9's and M3's show videos.
        assertEquals("http://videos.example/x9_show.mp4", click(buy, R.id.buy_button1).getStringExtra("path"));
        assertEquals("http://videos.example/m3_show.mp4", click(buy, R.id.buy_button2).getStringExtra("path"));

        // Only the X9 status is sent, as not connected (-1), so the tools page shows its X9
        // not-connected picture.
        app.sendBroadcast(new Intent("tormeren_gamepad_service_event").putExtra("action", "x9").putExtra("x9", -1));
        advance(100);
        ActivityTools tools = open(ActivityTools.class, tile(R.id.main_manager_tools));
        BitmapDrawable picture = (BitmapDrawable) tools.findViewById(R.id.iv_bg).getBackground();
        assertEquals(0xff616161, picture.getBitmap().getPixel(1, 1)); // m_tools_manager_x9unconnect
        // A D-pad centre press closes the tools page.
        tools.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(tools.isFinishing());

        ActivityKongkong pad = open(ActivityKongkong.class, tile(R.id.main_manager_kongkong));
        // The phone pad page closes on a tap.
        pad.findViewById(R.id.layout_root).performClick();
        assertTrue(pad.isFinishing());
    }

    @Test
    public void servicePageOpensStatementTutorialsAndHelp() {
        ActivityService s = open(ActivityService.class, tile(R.id.main_manager_service));
        // The statement intent is kept and opened at the end, after the other buttons are checked.
        Intent statement = click(s, R.id.service_button);
        assertEquals("http://videos.example/gamehall_box_help.mp4", click(s, R.id.tutorial_button_tv).getStringExtra("path"));
        assertEquals("http://videos.example/gamehall_phone_help.mp4", click(s, R.id.tutorial_button_phone).getStringExtra("path"));
        // TVButton01 and TVButton03 start the device help pages; their intents are opened further
        // down.
        Intent x9 = click(s, R.id.TVButton01);
        assertEquals("http://videos.example/x9_help.mp4", click(s, R.id.TVButton02).getStringExtra("path"));
        Intent m3 = click(s, R.id.TVButton03);
        Intent m3video = click(s, R.id.TVButton04);
        // The M3 video is played by the live video player.
        assertEquals(ActivityVideoPlayerLive.class.getName(), target(m3video));
        assertEquals("http://videos.example/m3_help.mp4", m3video.getStringExtra("path"));

        // The X9 help has 3 pages and the M3 help has 2, as counted by the pager's adapter.
        assertEquals(3, ((ViewPager) open(ActivityHelpImageDevices.class, x9).findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) open(ActivityHelpImageDevices.class, m3).findViewById(R.id.viewPager)).getAdapter().getCount());
        ActivityStatement st = open(ActivityStatement.class, statement);
        st.findViewById(R.id.layout_root).performClick();
        assertTrue(st.isFinishing());
    }
}
