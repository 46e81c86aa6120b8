/*
 * Checks rules beneath the start. In the first tutorial step, with a touchscreen source only the
 * phone item is accepted; a mouse touch on phone and a touchscreen touch on tv each show an error
 * title. The request states are checked: each list is asked for only when its state allows, the
 * account first, then the recommended games alone, then the rest. An offline start shows the
 * default lists and the no-network message.
 */
package com.game.motionelf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.app.config.GlobalConfig;
import com.game.motionelf.R;
import com.game.motionelf.userinfo.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules under the start: the tutorial's touch choice, the request states, the offline start. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest extends StartTestBase {

    /**
     * Stores device type 1 and removes the active network, then launches the main activity; its
     * own sync rounds then find no network, so only the test's explicit calls reach the server.
     */
    ActivityMotionelf startOffline() {
        storeDeviceType(1);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return launch(ActivityMotionelf.class, new Intent(app, ActivityMotionelf.class));
    }

    /**
     * Builds an ACTION_DOWN at (1, 1) with the given input source and hands it straight to the
     * step's touch listener, returning the listener's result.
     */
    static boolean touch(ActivityTutorialStep1 step, android.view.View item, int source) {
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        e.setSource(source);
        return step.touchListener.onTouch(item, e);
    }

    @Test
    public void onTheTouchscreenOnlyThePhoneIsChosen() {
        ActivityTutorialStep1 step = launch(ActivityTutorialStep1.class, new Intent(app, ActivityTutorialStep1.class));
        touch(step, step.phoneItem, InputDevice.SOURCE_MOUSE);
        assertEquals(step.getString(R.string.title_device_selection_error_phone), text(step, R.id.tv_title));
        touch(step, step.tvItem, InputDevice.SOURCE_TOUCHSCREEN);
        assertEquals(step.getString(R.string.title_device_selection_error_tv), text(step, R.id.tv_title));
        touch(step, step.phoneItem, InputDevice.SOURCE_TOUCHSCREEN);
        // Only the touchscreen tap on the phone item stores device type 2, clears firstRun and
        // starts the second step.
        assertEquals(2, app.getSharedPreferences("APP_MANAGE_SHARE", 0).getInt("DEVICE_TYPE_DETECT", 0));
        assertFalse(GlobalConfig.firstRun);
        assertEquals(ActivityTutorialStep2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRequestWaitsForItsStateAndALiveReplyIsFinal() throws Exception {
        ActivityMotionelf main = startOffline();   // the timer's own rounds find no network
        GlobalConfig.lastResult = 1;
        main.syncAccountAndGames();
        // State 1 means a request is in flight and is not sent again; 2 follows once the user id,
        // 1001, arrives, and no recommendation request has been made yet.
        assertEquals(1, MotionelfSettings.userInfoState);   // in flight: not asked again
        waitFor("the user id", 10000, () -> MotionelfSettings.userInfoState == 2);
        assertEquals(1001, UserInfo.getInstance().getUserId());
        assertFalse(requested("get_re_games"));

        GlobalConfig.lastResult = 1;
        main.syncAccountAndGames();   // the recommendations come first, alone
        // The second call asks only for the recommended games (state 1) and leaves the videos at 0
        // until those reach 4.
        assertEquals(1, MotionelfSettings.reGamesState);
        assertEquals(0, MotionelfSettings.reVideosState);
        waitFor("the recommendations", 10000, () -> MotionelfSettings.reGamesState == 4);

        GlobalConfig.lastResult = 1;
        main.syncAccountAndGames();   // then the rest, and the daily all-games list
        waitFor("the lists", 10000, () -> MotionelfSettings.reVideosState == 4 && MotionelfSettings.allGamesState == 4
                && MotionelfSettings.categoryInfoState == 4 && MotionelfSettings.categoryTvGamesState == 4
                && MotionelfSettings.gameListV2State >= 2);
        assertTrue(requested("apiv2.php?action=get_all_games"));
        GlobalConfig.lastResult = 1;
        // A fourth call asks for nothing: lists at state 4 are final, and the all-games list stays
        // at 2 or more.
        main.syncAccountAndGames();   // live replies are final; the all-games list waits a day
        assertEquals(4, MotionelfSettings.reGamesState);
        assertEquals(4, MotionelfSettings.reVideosState);
        assertTrue(MotionelfSettings.gameListV2State >= 2);
        server.clearRequests();
        // Resetting to 2 makes the recommended games due again, and the next call requests them.
        MotionelfSettings.reGamesState = 2;   // a cached reply is asked for again
        GlobalConfig.lastResult = 1;
        main.syncAccountAndGames();
        waitFor("the recommendations again", 10000, () -> requested("get_re_games"));
    }

    @Test
    public void withoutNetworkTheDefaultRepliesAreShownAndTheErrorMessageComes() {
        ActivityMotionelf main = startOffline();
        advance(2000);
        assertEquals(app.getString(R.string.popup_msg_no_network), ShadowToast.getTextOfLatestToast());
        // Offline the main page shows the built-in default game list, and no recommended-games
        // request is made.
        assertTrue(texts(main.findViewById(R.id.vp_main_page)).contains("天天酷跑"));   // ServerResponses.defaultGameList
        assertFalse(requested("get_re_games"));
    }
}
