package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search, reached from the main page's search button. */
@RunWith(RobolectricTestRunner.class)
public class FragmentGameSearchTest extends BrowseTestBase {

    FragmentGameSearch search;

    void type(String keys) {
        for (char k : keys.toCharArray())
            for (Object key : search.itemViews) if (String.valueOf(k).equals(((View) key).getTag())) ((View) key).performClick();
        advance(100);
    }

    String results() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < search.listView.getChildCount(); i++) b.append(text(search.listView.getChildAt(i), R.id.tv_search_title)).append(',');
        return b.toString();
    }

    @Test
    public void hotSearchesThenTypedKeysResultsAndAResultOpensItsDetail() throws Exception {
        startOnMainPage();
        click(R.id.btn_main_search);
        search = (FragmentGameSearch) ActivityMotionelf.fragments[6];
        assertEquals(search, shown());
        await("the hot searches", 10000, () -> search.listView.getChildCount() == 4);
        assertEquals("Sky Racer,Galaxy Shooter,Motion Tennis,Jungle Run,", results());
        assertEquals(app.getString(R.string.search_hot_title), text(search.getView(), R.id.tv_search_result_title));

        type("TAN");
        await("the results", 10000, () -> requested("get_search_game", "\"key\":\"TAN\"") && search.listView.getChildCount() == 1);
        assertEquals("TAN", text(search.getView(), R.id.tv_search_input));
        assertEquals("Tank Battle,", results());
        assertEquals(app.getString(R.string.search_result_title), text(search.getView(), R.id.tv_search_result_title));

        search.listView.performItemClick(search.listView.getChildAt(0), 0, 0);
        assertEquals(109, detailShown());
    }

    @Test
    public void anEmptyKeySendsNoSearchButShowsTheHotSearches() throws Exception {
        startOnMainPage();
        click(R.id.btn_main_search);
        search = (FragmentGameSearch) ActivityMotionelf.fragments[6];
        await("the hot searches", 10000, () -> search.listView.getChildCount() == 4);
        search.deleteButton.performClick();   // delete on an empty key
        type("Q");
        await("the results", 10000, () -> requested("get_search_game", "\"key\":\"Q\"") && search.listView.getChildCount() == 0);
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.tv_data_empty).getVisibility());   // nothing found
        server.clearRequests();
        search.deleteButton.performClick();   // the key is empty again
        advance(500);
        assertEquals("", text(search.getView(), R.id.tv_search_input));
        assertFalse(requested("get_search_game"));
        assertFalse(requested("get_hot_search"));   // kept from the first time
        assertEquals(4, search.listView.getChildCount());
        search.clearButton.performClick();
        advance(500);
        assertFalse(requested("get_search_game"));
    }
}
