package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game's detail, reached from a game tile of the main page. */
@RunWith(RobolectricTestRunner.class)
public class FragmentGameDetailTest extends BrowseTestBase {

    /** The popup shown last, with its visible texts. */
    String popup() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() ? texts(p.getContentView()) : "";
    }

    @Test
    public void theDetailShowsTheGameItsPopupsFavouriteAndDownloadChannels() throws Exception {
        startOnMainPage();
        click(R.id.icon_gameline1_1);   // the stand-in's second promoted game
        assertEquals(101, detailShown());
        assertTrue(requested("get_game_detail", "\"id\":101"));
        FragmentGameDetail detail = (FragmentGameDetail) ActivityMotionelf.fragments[2];
        View v = detail.getView();
        assertEquals("Sky Racer", text(v, R.id.tv_detail_name_cn));
        assertEquals("Racing", text(v, R.id.tv_detail_type));   // its first category's name
        assertEquals(app.getString(R.string.new_language_english), text(v, R.id.tv_detail_language));
        assertTrue(text(v, R.id.tv_detail_vailable_storage).contains("28.4"));
        assertTrue(text(v, R.id.tv_detail_score).contains("9.0"));   // star 90, shown in tenths
        assertTrue(text(v, R.id.tv_detail_download_times).length() > 0);
        assertEquals("Sky Racer is a sample game of the stand-in catalogue.", text(v, R.id.tv_detail_desc_content));
        assertEquals(View.GONE, v.findViewById(R.id.tv_detail_warning_content).getVisibility());   // no notice
        assertEquals(3, ((ViewGroup) v.findViewById(R.id.id_gallery)).getChildCount());   // screenshots
        assertTrue(requested("uploadfile/icon/101.png"));
        assertTrue(requested("uploadfile/shot/101_3.png"));

        v.findViewById(R.id.right_click).performClick();   // the description, with the publisher
        advance(300);
        assertTrue(popup(), popup().contains("Sky Racer is a sample game") && popup().contains("Example Studio"));
        shadowOf(app).getLatestPopupWindow().dismiss();
        advance(300);

        View download = v.findViewById(R.id.item_1);
        View favourite = v.findViewById(R.id.item_2);
        assertEquals(0, detail.itemAdapter.downloadState);   // not installed, not downloading
        favourite.performClick();
        assertTrue(LocalGameManager.getInstance().isFavorite(101));
        assertEquals("Sky Racer", ((AppInfo) LocalGameManager.getInstance().getFavorites().get(0)).getTitle());   // the name
        assertEquals(1, detail.itemAdapter.collectState);
        favourite.performClick();
        assertFalse(LocalGameManager.getInstance().isFavorite(101));

        download.requestFocus();
        key(main, KeyEvent.KEYCODE_DPAD_CENTER);   // other channels than the own link: the chooser opens
        advance(300);
        String chooser = popup();
        for (int s : new int[] {R.string.new_channel_360, R.string.new_channel_wdj, R.string.new_channel_mi})
            assertTrue(chooser, chooser.contains(app.getString(s)));
        assertFalse(chooser, chooser.contains(app.getString(R.string.new_channel_uc)));
        // the own link, 360, Wandoujia, Xiaomi and the official one (shown by its picture)
        View rows = shadowOf(app).getLatestPopupWindow().getContentView();
        int shownRows = 0;
        for (int id : new int[] {R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6})
            if (rows.findViewById(id).getVisibility() == View.VISIBLE) shownRows++;
        assertEquals(5, shownRows);
        PopupWindow chooserWindow = shadowOf(app).getLatestPopupWindow();
        assertEquals(R.id.item_0, focus(chooserWindow).getId());   // the own link, not the background
        key(chooserWindow, KeyEvent.KEYCODE_BACK);

        // down, down: the related games 107, 108; the second one's tile opens its detail
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_relative_game).getVisibility());
        key(main, KeyEvent.KEYCODE_DPAD_DOWN);
        key(main, KeyEvent.KEYCODE_DPAD_DOWN);
        advance(300);
        assertTrue(popup(), popup().contains("Street Kart") && popup().contains("Jungle Run"));
        PopupWindow related = shadowOf(app).getLatestPopupWindow();
        key(related, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(related, KeyEvent.KEYCODE_DPAD_CENTER);
        await("Jungle Run's detail", 10000, () -> detail.gameId == 108 && detail.gameInfo != null);
        assertEquals("Jungle Run", text(v, R.id.tv_detail_name_cn));
    }
}
