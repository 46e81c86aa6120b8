package com.game.motionelf.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.fragment.FragmentGMDownloading;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pause, continue and cancel of a download, from the detail's button and the manager's downloading tab. */
@RunWith(RobolectricTestRunner.class)
public class DownloadControlTest extends DownloadTestBase {

    private static final String PKG = "com.example.stonepuzzle";

    @After
    public void serveAtFullSpeed() {
        server.slowDownloads = 0;
    }

    @Test
    public void pausedAndContinuedFromTheDetailThenCancelledInTheDownloadingTab() throws Exception {
        server.slowDownloads = 150; // about 10 s for the 64 KB package
        openDetail(102, "Stone Puzzle");
        com.app.config.ControllerState.driverState = 0;
        view(R.id.item_1).performClick();
        waitRunning("downloading", 8000, () -> button().equals("selector_detail_btn_pause"));
        DownloadTask task = LocalGameManager.getInstance().findDownloadTask(PKG);
        view(R.id.item_1).performClick();
        assertTrue(task.isPaused());
        assertEquals("selector_detail_btn_goon", button());
        view(R.id.item_1).performClick();
        assertTrue(task.canStart());
        waitRunning("downloading again", 5000, () -> button().equals("selector_detail_btn_pause"));

        // the detail's top menu, its downloading entry
        view(R.id.top_click).performClick();
        advance(600);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_popu_dding).performClick();
        FragmentGMDownloading tab = (FragmentGMDownloading) main.getSupportFragmentManager().findFragmentById(R.id.fragment_gm_downloading);
        waitRunning("the task listed", 5000, () -> tab.isVisible()
            && "Stone Puzzle".equals(((TextView) tab.getView().findViewById(R.id.tv_name)).getText().toString()));
        View card = tab.getView().findViewById(R.id.item_1);
        card.findViewById(R.id.tv_title1).performClick();
        assertTrue(task.isPaused());
        card.findViewById(R.id.tv_title1).performClick();
        assertTrue(task.canStart());
        card.findViewById(R.id.tv_title2).performClick();
        advance(100);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.str_cancel_download), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitRunning("cancelled", 3000, () -> LocalGameManager.getInstance().findDownloadTask(PKG) == null);
        waitRunning("the list empty", 5000, () -> tab.getView().findViewById(R.id.vp_all_game).getVisibility() == View.GONE
            && tab.getView().findViewById(R.id.tv_data_empty).getVisibility() == View.VISIBLE);
        waitFor("the partial file deleted", 5000, () -> !new File(task.localFile).exists());
        assertFalse(new File(ext, "motionelfapk/" + PKG + ".apk").exists());
    }
}
