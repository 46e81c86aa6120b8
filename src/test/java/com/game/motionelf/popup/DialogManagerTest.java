/*
 * Checks the main activity's popups and alert dialogs on a program started by MenuPathTestBase.
 * `popupTitle` gives null when no popup is showing, so `waitingListCloses` can check both that the
 * waiting list opened and that its OK button closed it. `option` checks a dialog's exact message
 * and `press` clicks one of its buttons, then moves the clock. The four option dialogs are each
 * answered, and the test checks the intent, favourite or file that results. A missing network must
 * produce a toast, and the loading banner must show by itself and close on a click.
 */
package com.game.motionelf.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.game.motionelf.MenuPathTestBase;
import com.game.motionelf.R;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main activity's dialogs, as its menu, its timers and its pages open them. */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest extends MenuPathTestBase {

    /**
     * The latest popup may be null or already dismissed, so callers check both.
     */
    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    private String popupTitle() {
        PopupWindow p = popup();
        // Null stands for no popup showing, so an assertNull after closing proves the popup went
        // away.
        return p == null || !p.isShowing() ? null : ((TextView) p.getContentView().findViewById(R.id.iv_title)).getText().toString();
    }

    private void waitingListCloses() {
        assertEquals("Coming soon.", popupTitle());
        popup().getContentView().findViewById(R.id.btn_ok).performClick();
        advance(100);
        assertNull(popupTitle());
    }

    @Test
    public void menuEntries3And6And9ShowTheWaitingList() {
        assertNull(tile(R.id.main_manager_account));   // 3
        waitingListCloses();
        assertNull(tile(R.id.main_manager_zhidou));    // 6
        waitingListCloses();
        // 9: the header menu (the up arrow over the main page), its acceleration entry
        main.findViewById(R.id.btn_main_page_promotion).performClick();
        advance(300);
        // The key is sent to the up arrow directly; the longer clock step lets the header menu
        // popup show before its entry is clicked.
        main.findViewById(R.id.tv_main_up_arrow).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        advance(600);
        popup().getContentView().findViewById(R.id.ll_popu_acceleration).performClick();
        advance(300);
        waitingListCloses();
    }

    private AlertDialog option(String message) {
        advance(100);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        return d;
    }

    private void press(AlertDialog d, int which) {
        // The clock moves after the click so the work the button posts runs before the test checks
        // its effect.
        d.getButton(which).performClick();
        advance(100);
    }

    @Test
    public void optionDialogsCarryOutTheirActionIds() throws Exception {
        main.showUninstallDialog("com.example.skyracer");                       // 5
        press(option("Uninstall this game?"), DialogInterface.BUTTON_POSITIVE);
        // `started` gives the activity start the positive button caused; it must be a delete
        // intent with a package: URI.
        Intent uninstall = started(main);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.skyracer", uninstall.getDataString());

        LocalGameManager games = LocalGameManager.getInstance();
        games.addFavorite(new AppInfo(103, "Dragon Blade", "com.example.dragonblade", ""));
        main.showCancelCollectionDialog(103);                                   // 12
        // The same dialog is answered twice: negative leaves the favourite in place and positive
        // removes it.
        press(option("Remove this from your collection?"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(games.isFavorite(103));
        main.showCancelCollectionDialog(103);
        press(option("Remove this from your collection?"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(games.isFavorite(103));

        // the app's 5 s rescan rebuilds localGames: stop it, so the entry added here stays listed
        ((com.game.motionelf.activity.MotionelfTimerManager) org.robolectric.util.ReflectionHelpers
                .getField(main, "pollManager")).stopLocalInfoTimer();
        Thread.sleep(200);
        java.io.File apk = new java.io.File(app.getFilesDir(), "dragonblade.apk");
        assertTrue(apk.createNewFile());
        // The entry ties apk's path to a listed game before the delete dialog is shown for that
        // path.
        games.localGames.add(new com.tormeren.app.util.AppInfo("Dragon Blade", "com.example.dragonblade", apk.getPath(), "", ""));
        main.showDeleteApkDialog(apk.getPath());                                // 4
        press(option("Delete this installation package?"), DialogInterface.BUTTON_NEGATIVE);
        // The negative button leaves the file in place; only the positive one deletes it.
        assertTrue(apk.exists());
        main.showDeleteApkDialog(apk.getPath());
        press(option("Delete this installation package?"), DialogInterface.BUTTON_POSITIVE);
        // The deletion is polled for rather than asserted at once, with up to 2 s allowed.
        waitFor("the package deleted", 2000, () -> !apk.exists());
        main.showCancelDownloadDialog("com.example.skyracer");                  // 6
        press(option("Cancel this download?"), DialogInterface.BUTTON_POSITIVE);
        // Confirming the cancel of a download starts no activity.
        assertNull(started(main));
    }

    @Test
    public void noNetworkAtTheStatusCheckIsToldAsMessage13() {
        // A null active network is what the status check sees as no connection; the 2 s clock step
        // lets the posted toast appear.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.checkTormerenStatus();
        advance(2000);
        assertEquals("No network connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoadingBannerShowsOnceAfterEightDownloadTicks() throws Exception {
        // The banner appears without any action by the test, so the poll allows up to 15 s and
        // maps a missing or hidden popup to null.
        waitFor("loading banner", 15000, () -> "Loading, please wait…".equals(
                popup() == null || !popup().isShowing() ? null
                        : ((TextView) popup().getContentView().findViewById(R.id.iv_title)).getText().toString()));
        popup().getContentView().findViewById(R.id.layout_root).performClick();
        advance(100);
        assertFalse(popup().isShowing());
    }
}
