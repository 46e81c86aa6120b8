package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collections carousel (main page's "collection" tile) and one collection's games. */
@RunWith(RobolectricTestRunner.class)
public class FragmentGameCollectionTest extends BrowseTestBase {

    FragmentGameCollection carousel;

    String selected() {
        // The title on the carousel's selected card.
        return text(carousel.cycleGallery.getSelectedView(), R.id.iv_collection_title1);
    }

    FragmentGameSingleCollection openSelected() throws Exception {
        // The centre key opens the selected collection, as the remote's OK does.
        press(carousel.cycleGallery, KeyEvent.KEYCODE_DPAD_CENTER);
        final FragmentGameSingleCollection one = (FragmentGameSingleCollection) ActivityMotionelf.fragments[7];
        // Waits for the header title, which is filled from the collection's reply.
        await("the collection", 10000, () -> shown() == one && text(one.getView(), R.id.tv_colinfo_title).length() > 0);
        return one;
    }

    void openCarousel() throws Exception {
        startOnMainPage();
        click(R.id.icon_gameline2_1);
        carousel = (FragmentGameCollection) ActivityMotionelf.fragments[4];
        assertEquals(carousel, shown());
        // The selected view can exist before the list reply arrives, so its title must be filled
        // as well.
        await("the collections", 10000, () -> carousel.cycleGallery.getSelectedView() != null && requested("get_collection_list")
            && selected().length() > 0);
    }

    @Test
    public void theCarouselPagesThroughTheCollectionsAndOneOpensTheCollection() throws Exception {
        openCarousel();
        assertEquals("Family Evening", selected());   // the third of three, in the middle of the cycle
        // One step right from the last of the three wraps to the first.
        carousel.cycleGallery.setSelection(carousel.cycleGallery.getSelectedItemPosition() + 1);
        // Lets the gallery apply the new selection before the selected view is read.
        advance(300);
        assertEquals("Racing Picks", selected());   // the cycle goes on with the first
        FragmentGameSingleCollection one = openSelected();
        assertEquals("Racing Picks", text(one.getView(), R.id.tv_colinfo_title));
        assertTrue(requested("get_collection_info", "\"ctid\":1", "\"page\":1", "\"pagesize\":8"));
    }

    @Test
    public void aCollectionShowsItsHeaderAndPagedGamesAndAGameOpensItsDetail() throws Exception {
        openCarousel();
        // One step left from the third collection selects the second.
        carousel.cycleGallery.setSelection(carousel.cycleGallery.getSelectedItemPosition() - 1);
        advance(300);
        final FragmentGameSingleCollection one = openSelected();
        final View v = one.getView();
        assertEquals("Big Adventures", text(v, R.id.tv_colinfo_title));
        assertEquals("Large games with data packs.", text(v, R.id.tv_colinfo_desc));
        // The background is fetched by path, so the request is awaited before the drawable is
        // checked.
        await("the background", 10000, () -> requested("uploadfile/ctbg/2.png"));   // the collection's own
        assertNotNull(((android.widget.ImageView) v.findViewById(R.id.iv_colinfo_bg)).getDrawable());
        // 10 games and the closing "back" tile: 2 pages of 8
        await("page 1", 10000, () -> text(v, R.id.tv_page_label).replace(" ", "").equals("1|2"));
        View page1 = (View) one.pageViews.get(0);
        assertEquals("Galaxy Shooter", text(page1.findViewById(R.id.item_1), R.id.tv_name));
        press(v.findViewById(R.id.layout_page_label), KeyEvent.KEYCODE_DPAD_RIGHT);
        // Page 2 is held in the second page view.
        final View page2 = (View) one.pageViews.get(1);
        await("page 2", 10000, () -> text(v, R.id.tv_page_label).replace(" ", "").equals("2|2")
            && text(page2.findViewById(R.id.item_1), R.id.tv_name).equals("Bowling Star"));
        assertEquals("Stone Puzzle", text(page2.findViewById(R.id.item_2), R.id.tv_name));
        assertTrue(requested("get_collection_info", "\"ctid\":2", "\"page\":2"));
        // 11 tiles at 8 a page make 2 pages, so right on the last page keeps currentPage at 1.
        press(v.findViewById(R.id.layout_page_label), KeyEvent.KEYCODE_DPAD_RIGHT);   // no third page
        assertEquals(1, one.currentPage);

        // The second card of page 2 is the tenth game.
        page2.findViewById(R.id.item_2).performClick();
        assertEquals(102, detailShown());   // Stone Puzzle
    }
}
