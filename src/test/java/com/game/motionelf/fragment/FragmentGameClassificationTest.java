package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.model.SettingItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category browser, reached from the main page's "all" and "TV" buttons. */
@RunWith(RobolectricTestRunner.class)
public class FragmentGameClassificationTest extends BrowseTestBase {

    /**
     * The eight card slots of one page, in order, matching the 8 games a page requested.
     */
    static final int[] CARDS = {R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6, R.id.item_7, R.id.item_8};

    FragmentGameClassification gc;

    /** Names on the cards of the page shown (one of the three recycled page views). */
    List<String> cards() {
        // Page views are reused in threes, so page n sits in slot n % 3.
        View page = (View) gc.pageViews.get(gc.currentPage % 3);
        List<String> l = new ArrayList<>();
        for (int id : CARDS) {
            View c = page.findViewById(id);
            // Hidden cards and cards without a name yet are left out, so a partly loaded page
            // counts short.
            if (c.getVisibility() == View.VISIBLE && text(c, R.id.tv_name).length() > 0) l.add(text(c, R.id.tv_name));
        }
        return l;
    }

    String label() {
        // The label is shown with spaces, which are removed so it compares as "1|2".
        return text(gc.getView(), R.id.tv_page_label).replace(" ", "");
    }

    void shows(String label, String firstCard) throws Exception {
        // cards() is read twice. The wait ends only when the page is non-empty and starts with the
        // expected game.
        await("page " + label + " starting with " + firstCard, 10000,
            () -> label().equals(label) && !cards().isEmpty() && cards().get(0).equals(firstCard));
    }

    @Test
    public void phoneGamesPageLeftAndRightWithinTheServersPagesAndACardOpensItsDetail() throws Exception {
        startOnMainPage();
        click(R.id.btn_main_all);
        gc = (FragmentGameClassification) ActivityMotionelf.fragments[5];
        assertEquals(gc, shown());
        shows("1|2", "Sky Racer");   // all 12 games: 8 a page
        assertEquals("All Games", text(gc.getView(), R.id.tv_gc_title));
        assertEquals(8, cards().size());
        // The first page's request: category 1, list type 0, page 1, 8 a page.
        assertTrue(requested("get_game_list", "\"catid\":1", "\"listtype\":0", "\"page\":1", "\"pagesize\":8"));

        View pageLabel = gc.getView().findViewById(R.id.layout_page_label);
        // currentPage is zero-based, so the first page is 0 and the second is 1.
        press(pageLabel, KeyEvent.KEYCODE_DPAD_LEFT);   // no page before the first
        assertEquals(0, gc.currentPage);
        press(pageLabel, KeyEvent.KEYCODE_DPAD_RIGHT);
        shows("2|2", "Tank Battle");
        // 12 games at 8 a page leave 4 on page 2.
        assertEquals(4, cards().size());
        assertTrue(requested("get_game_list", "\"catid\":1", "\"page\":2"));
        press(pageLabel, KeyEvent.KEYCODE_DPAD_RIGHT);   // none after the last the server reports
        assertEquals(1, gc.currentPage);
        press(pageLabel, KeyEvent.KEYCODE_DPAD_LEFT);
        shows("1|2", "Sky Racer");

        ((View) gc.pageViews.get(0)).findViewById(R.id.item_3).performClick();
        assertEquals(103, detailShown());   // Galaxy Shooter
    }

    @Test
    public void theMenuHoldsTheServersCategoriesAndLatestWhichListsNewestFirstAndTvGamesHaveTheirOwn() throws Exception {
        startOnMainPage();
        click(R.id.btn_main_all);
        gc = (FragmentGameClassification) ActivityMotionelf.fragments[5];
        shows("1|2", "Sky Racer");
        // the menu: the stand-in's categories without the INVISIBLE one, then the parser's "latest"
        Gallery menu = gc.getView().findViewById(R.id.gallery_cycle);
        List<String> names = new ArrayList<>();
        // Reads the first 8 entries of the menu's adapter: the categories followed by "Latest".
        for (int i = 0; i < 8; i++) names.add(((SettingItem) menu.getAdapter().getItem(i)).getName());
        assertEquals("[All Games, Motion, Racing, Shooting, Action, Puzzle, Sports, Latest]", names.toString());
        assertFalse(names.contains("Hidden"));

        // The menu cycles, so one step left from "All Games" reaches "Latest" at the end.
        menu.setSelection(menu.getSelectedItemPosition() - 1);   // one step left: "latest"
        shows("1|2", "Street Kart");   // updated 2026-12-05, the newest
        assertEquals("Latest", text(gc.getView(), R.id.tv_gc_title));
        assertEquals("Galaxy Shooter", cards().get(1));
        assertTrue(requested("get_game_list", "\"catid\":1", "\"listtype\":2", "\"page\":1"));

        // From "Latest", three steps right go through "All Games" and "Motion" to "Racing".
        menu.setSelection(menu.getSelectedItemPosition() + 3);   // back past "all" to "Racing"
        shows("1|1", "Sky Racer");
        assertEquals("[Sky Racer, Street Kart, Jungle Run]", cards().toString());

        menu.setSelection(menu.getSelectedItemPosition() - 4);   // back past "all" and "latest" to "Sports", which has no games
        // The title and the empty notice are awaited together, so a leftover Racing page can't
        // pass.
        await("the empty category", 10000, () -> text(gc.getView(), R.id.tv_gc_title).equals("Sports")
            && gc.getView().findViewById(R.id.tv_data_empty).getVisibility() == View.VISIBLE);
        // An empty category shows no named cards.
        assertEquals("[]", cards().toString());

        back();
        assertEquals(ActivityMotionelf.fragments[0], shown());
        // The TV button reuses the same fragment with a TV-game list request.
        click(R.id.btn_main_tv);
        assertEquals(gc, shown());
        shows("1|1", "Sky Racer");   // TV category 2 "Motion Games": 101, 105, 107, 111
        assertEquals("Motion Games", text(gc.getView(), R.id.tv_gc_title));
        assertEquals("[Sky Racer, Motion Tennis, Street Kart, Bowling Star]", cards().toString());
        assertTrue(requested("get_tvgames_list", "\"catid\":2", "\"page\":1"));
    }
}
