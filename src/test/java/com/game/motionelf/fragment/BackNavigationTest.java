/*
 * Tests that Back retraces the screens in ActivityMotionelf's fragment history. The first path
 * goes from a game's detail back to the search it was opened from, then home. The second goes from
 * a detail opened in a single collection, reached through the carousel, back through the
 * collection and the carousel, then home. Shown fragments are compared by identity with entries of
 * ActivityMotionelf.fragments.
 */
package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back walks the fragment history; from the top lists, collections and categories it goes home. */
@RunWith(RobolectricTestRunner.class)
public class BackNavigationTest extends BrowseTestBase {

    @Test
    public void backReturnsThroughTheScreensToTheMainPage() throws Exception {
        startOnMainPage();
        FragmentBase[] f = ActivityMotionelf.fragments;
        click(R.id.btn_main_search);
        final FragmentGameSearch search = (FragmentGameSearch) f[6];
        // Waits until the search lists its 4 hot searches; row 2 is then clicked.
        await("the hot searches", 10000, () -> search.listView.getChildCount() == 4);
        search.listView.performItemClick(search.listView.getChildAt(2), 2, 2);   // Motion Tennis
        assertEquals(105, detailShown());
        back();
        assertEquals(search, shown());   // search, as it was left
        // The 4 rows shown before are still there after returning.
        assertEquals(4, search.listView.getChildCount());
        back();
        assertEquals(f[0], shown());

        // a game opened from a collection opened from the carousel
        click(R.id.icon_gameline2_1);
        final FragmentGameCollection carousel = (FragmentGameCollection) f[4];
        // Waits until the carousel has a selected view and the collection list has been requested,
        // so the centre press has something to open.
        await("the collections", 10000, () -> carousel.cycleGallery.getSelectedView() != null && requested("get_collection_list"));
        press(carousel.cycleGallery, android.view.KeyEvent.KEYCODE_DPAD_CENTER);
        final FragmentGameSingleCollection one = (FragmentGameSingleCollection) f[7];
        // Waits until the collection page is shown and its first tile has a tag and a name, so the
        // tile is bound before the click.
        await("the collection", 10000, () -> shown() == one
            && ((android.view.View) one.pageViews.get(0)).findViewById(R.id.item_1).getTag() != null
            && text(((android.view.View) one.pageViews.get(0)).findViewById(R.id.item_1), R.id.tv_name).length() > 0);
        ((android.view.View) one.pageViews.get(0)).findViewById(R.id.item_1).performClick();
        assertEquals(102, detailShown());   // Family Evening's first game
        back();
        assertEquals(one, shown());
        back();
        assertEquals(carousel, shown());
        back();
        assertEquals(f[0], shown());   // the carousel goes home
    }
}
