/*
 * Drives the program's three video screens under Robolectric and checks how each one loads its
 * source, plays, shows progress and closes. A setup hook runs before each test. It makes every
 * media source report a length of 10000 ms and keeps the most recently created MediaPlayer in a
 * field, so a test can read the data source and playing state of whichever player a screen built
 * last. The help video is reached from the buy page. The plain player starts from an intent with a
 * url extra. The promotion page starts from a recommendation tile. Time moves only through
 * advance, and each test polls with the inherited waitFor.
 */
package com.game.motionelf.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import com.game.motionelf.MenuPathTestBase;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The video players on the Vitamio stand-in, opened as the program opens them. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayersTest extends MenuPathTestBase {

    /**
     * Overwritten by the create listener each time Robolectric makes a MediaPlayer, so after a
     * pause and resume it holds the replacement, not the first player.
     */
    private MediaPlayer created;

    /**
     * Each MediaInfo gives a duration of 10000 ms and no preparation delay, which is what lets the
     * progress checks below count in whole seconds.
     */
    @Before
    public void tenSecondVideos() {
        // every source is a 10 s video to Robolectric's player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created = player);
    }

    @Test
    public void helpVideoPlaysItsPathAndClosesAtCompletionOrBack() {
        // tile gives the intent the main menu's buy tile would start. Opening the buy page with it
        // and clicking the first buy button produces the help-video intent, which started reads
        // back.
        Intent buy = tile(R.id.main_manager_buy);
        com.game.motionelf.activity.manager.ActivityBuyHandle page = open(com.game.motionelf.activity.manager.ActivityBuyHandle.class, buy);
        page.findViewById(R.id.buy_button1).performClick();
        Intent video = started(page);

        ActivityVideoPlayerLive live = open(ActivityVideoPlayerLive.class, video);
        ShadowVideoView view = shadowOf(live.videoView);
        assertEquals("http://videos.example/x9_show.mp4", view.getVideoURIString());
        // The shadow view only stores its listeners, so the test fires the prepared callback
        // itself with a throwaway MediaPlayer; after that the view is expected to be playing.
        view.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(live.videoView.isPlaying());
        // buffering pauses and shows the loading view; its end resumes
        live.onInfo(null, io.vov.vitamio.MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, live.findViewById(R.id.video_loading).getVisibility());
        assertFalse(live.videoView.isPlaying());
        live.onInfo(null, io.vov.vitamio.MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertTrue(live.videoView.isPlaying());
        // Completion is delivered through the stored listener with a null player, and the screen
        // is expected to finish on it.
        view.getOnCompletionListener().onCompletion(null);
        assertTrue(live.isFinishing());

        // A fresh screen from the same intent checks the other exit: a back key alone finishes it,
        // with no playback involved.
        ActivityVideoPlayerLive again = open(ActivityVideoPlayerLive.class, video);
        key(again, KeyEvent.KEYCODE_BACK);
        assertTrue(again.isFinishing());
    }

    @Test
    public void playerShowsProgressAndClosesAtTheEnd() throws Exception {
        ActivityVideoPlayer p = open(ActivityVideoPlayer.class,
                new Intent(app, ActivityVideoPlayer.class).putExtra("url", "http://www.gamesvc.example/video/v1.mp4"));
        // advance(100) moves the clock so that work the screen posts on opening can run before the
        // player's data source is read.
        advance(100);
        assertEquals(DataSource.toDataSource("http://www.gamesvc.example/video/v1.mp4"), shadowOf(created).getDataSource());
        // The test reports a 640x360 size through the controller's own callback, and after that
        // the created player is expected to be playing.
        p.playerController.onVideoSizeChanged(p.playerController.mediaPlayer, 640, 360);
        assertTrue(created.isPlaying());
        // home and back: the player released on pause gives way to a new one that plays again
        MediaPlayer first = created;
        // lastOpened is the controller of the most recently opened screen, and pausing then
        // resuming it mimics leaving for home and coming back.
        lastOpened.pause().resume();
        advance(100);
        // assertNotSame shows that the screen built a new MediaPlayer, which the create listener
        // stored in created.
        assertNotSame(first, created);
        p.playerController.onVideoSizeChanged(p.playerController.mediaPlayer, 640, 360);
        assertTrue(created.isPlaying());
        assertEquals(View.GONE, p.findViewById(R.id.iv_hint_btn).getVisibility());
        SeekBar bar = (SeekBar) p.findViewById(R.id.skbProgress);
        // Against a 10000 ms video, 3000 ms of clock is 30 percent, so the bar is polled until it
        // reaches at least 30. The next 7000 ms reaches the end, where the bar must read 100 and
        // the screen must be finishing.
        advance(3000);
        waitFor("progress", 3000, () -> bar.getProgress() >= 30);
        advance(7000);
        assertEquals(100, bar.getProgress());
        assertTrue(p.isFinishing());

        // A url of x is enough here because only the back key is checked.
        ActivityVideoPlayer again = open(ActivityVideoPlayer.class, new Intent(app, ActivityVideoPlayer.class).putExtra("url", "x"));
        key(again, KeyEvent.KEYCODE_BACK);
        assertTrue(again.isFinishing());
    }

    @Test
    public void promotionPagePlaysTheFocusedVideoOfTheRecommendations() throws Exception {
        // Robolectric's views start in touch mode but its windows out of it, so the page's first
        // requestFocus (its own tab) fails and the window then focuses the first tab, "my",
        // which leaves the page; kept in touch mode, the first focus goes nowhere, as the page means
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
        ActivityMedioPromotion p = open(ActivityMedioPromotion.class, new Intent(app, ActivityMedioPromotion.class));
        assertFalse(p.finishing);
        // Clicking the tile and advancing 600 ms lets the page start the focused recommendation,
        // whose video is the expected data source.
        p.findViewById(R.id.icon_game_line3_1).performClick();
        advance(600);
        assertEquals(DataSource.toDataSource("http://www.gamesvc.example/video/v2.mp4"), shadowOf(created).getDataSource());
        // Loading shows before the size callback and is polled until it hides. After 2000 plus
        // 8000 ms the 10 s video has run out, and the loading layout shows again with its progress
        // bar hidden.
        assertEquals(View.VISIBLE, p.findViewById(R.id.layout_loading).getVisibility());
        p.videoController.onVideoSizeChanged(p.videoController.mediaPlayer, 640, 360);
        advance(2000);
        waitFor("progress", 3000, () -> p.findViewById(R.id.layout_loading).getVisibility() == View.GONE);
        advance(8000);
        assertEquals(View.VISIBLE, p.findViewById(R.id.layout_loading).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.pb_loading).getVisibility());

        key(p, KeyEvent.KEYCODE_BACK);
        // advance(100) gives the page time to act on the key before the intent it started is read;
        // that intent must name the main ActivityMotionelf.
        advance(100);
        assertEquals(ActivityMotionelf.class.getName(), target(started(p)));
        assertTrue(p.isFinishing());
    }
}
