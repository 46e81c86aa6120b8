/*
 * Tests GameDataManager's reply handling while the main activity runs without a network. Each test
 * starts offline and launches the main activity, then replaces its message handler with one that
 * records the StatusInfo of each message whose what is 10. reply passes a string to handleResponse
 * and returns the first status recorded. A status's index is 0 for a parsed reply and a failure
 * code otherwise, and its name is the reply's action.
 */
package com.game.motionelf.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.MotionelfSettings;
import com.game.motionelf.activity.StartTestBase;
import com.game.motionelf.db.ContentDao;
import com.game.motionelf.model.StatusInfo;
import com.game.motionelf.network.MotionelfApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply parser: routing on "action", its status codes, and cached against live replies. */
@RunWith(RobolectricTestRunner.class)
public class GameDataManagerTest extends StartTestBase {

    /**
     * Filled on the main looper by the replacement handler; reply clears it before each call.
     */
    final List<StatusInfo> forwarded = new ArrayList<>();
    ActivityMotionelf main;

    @Before
    public void startOffline() {
        storeDeviceType(1);
        // No active network, so the start works from stored or default replies.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main = launch(ActivityMotionelf.class, new Intent(app, ActivityMotionelf.class));
        advance(100);
        // Set only after the start has settled, so only messages from the test's own calls are
        // recorded.
        main.setMessageHandler(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message m) {
                if (m.what == 10) forwarded.add((StatusInfo) m.obj);
            }
        });
    }

    StatusInfo reply(String json) {
        forwarded.clear();
        GameDataManager.getInstance().handleResponse(json);
        // The status is posted rather than delivered at once, so the looper is advanced first;
        // get(0) throws if nothing came.
        advance(10);
        return forwarded.get(0);
    }

    @Test
    public void repliesAreRoutedOnTheirActionAndFailuresGetTheirCodes() throws Exception {
        StatusInfo s = reply("{\"err\":5,\"action\":\"get_top_list\"}");
        assertEquals(5, s.getIndex());   // the server's err
        assertEquals("get_top_list", s.getName());
        s = reply("{\"err\":0,\"action\":\"get_no_such_list\"}");
        assertEquals(1, s.getIndex());   // no parser for the action
        s = reply("<html>");
        assertEquals(3, s.getIndex());   // not JSON
        assertEquals("", s.getName());

        forwarded.clear();
        // This request goes through the queue to the server, so its reply comes later and is
        // waited for.
        MotionelfApi.getInstance().getTopList(1001);   // a real reply reaches its parser
        waitFor("the top lists", 10000, () -> !forwarded.isEmpty());
        assertEquals("get_top_list", forwarded.get(0).getName());
        assertEquals(0, forwarded.get(0).getIndex());
        assertEquals(2, GameDataManager.getInstance().getTopLists().getItems().size());
    }

    @Test
    public void aCachedReplyIsAskedForAgainALiveOneIsStoredAndFinal() throws Exception {
        // at start the stored (here: default) reply was replayed: used, not stored again, asked for again
        assertEquals(2, MotionelfSettings.reGamesState);
        // Nothing is stored under key 2 yet: the replayed reply was not written back.
        assertNull(new ContentDao(app).queryContent(2));
        // With false the reply is taken as live: reGamesState moves from 2 to 4, and the reply is
        // stored under key 2 later, hence the wait.
        GameDataManager.getInstance().handleResponse(ServerResponses.defaultGameList, false);
        assertEquals(4, MotionelfSettings.reGamesState);
        waitFor("the live reply stored", 5000, () -> ServerResponses.defaultGameList.equals(new ContentDao(app).queryContent(2)));
    }
}
