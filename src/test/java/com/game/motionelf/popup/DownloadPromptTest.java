/*
 * Calls checkDownloadConditions directly with no driver running and 10 MiB free on both storages.
 * The driver warning must come first, with an install button and action id 13. `goOn` replays the
 * dialog's stored action, which brings up the space warning while nothing is queued yet. A second
 * `goOn` queues the task with its local file in tempapk, and a dl_game request for id 104 follows.
 */
package com.game.motionelf.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.app.config.ControllerState;
import com.app.config.GlobalConfig;
import com.game.motionelf.R;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.manager.DownloadTestBase;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.ActionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The warnings before a download: one dialog each, driver before space, then the task is queued. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPromptTest extends DownloadTestBase {

    private static String dialogText() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** What the dialog's continue (or ignore) button sends: the action and its data, taken up again. */
    private static void goOn() {
        // `goOn` does what the dialog's continue button would do without clicking: it passes the
        // option dialog's stored action id and data back to handleAction.
        DialogManager d = DialogManager.getInstance();
        d.handleAction(d.optionDialog.getActionId(), d.optionDialog.getActionData());
    }

    @Test
    public void driverThenSpaceWarningThenTheTaskIsQueued() throws Exception {
        start(new Intent());
        ControllerState.driverState = 0;
        // 10L << 20 leaves 10 MiB free on each storage, which is too little for the size passed
        // below, so the space warning must appear.
        freeSpace(ext, 10L << 20);
        freeSpace(app.getFilesDir(), 10L << 20);
        LocalGameManager m = LocalGameManager.getInstance();
        m.refreshStorages();
        GlobalConfig.lastResult = -1; // no network: the task stays queued
        m.checkDownloadConditions(1, 0, 320.5, new ActionData(104, "Dragon Blade", "com.example.dragonblade",
            "http://www.gamesvc.example/dl/own/com.example.dragonblade.mpk", "thumb"));
        assertEquals(app.getString(R.string.detect_no_drive), dialogText());
        AlertDialog driver = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.str_button_install), driver.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        assertEquals(13, DialogManager.getInstance().optionDialog.getActionId());
        goOn();
        assertEquals(app.getString(R.string.detect_no_space), dialogText());
        // The queue is still empty after the driver warning is passed, so the space warning comes
        // before the task is queued.
        assertTrue(m.getDownloadTasks().isEmpty());
        goOn();
        assertEquals(1, m.getDownloadTasks().size());
        // The task's local file is in tempapk and keeps the .mpk name from the action's url.
        assertTrue(((DownloadTask) m.getDownloadTasks().get(0)).localFile.endsWith("/tempapk/com.example.dragonblade.mpk"));
        waitFor("dl_game", 5000, () -> requested("action=dl_game", "\"id\":104"));
    }
}
