/*
 * Opens the manager's tabs through the detail's top menu and checks one action in each. `tab`
 * clicks the menu, picks an entry and polls until that tab's fragment is visible and `card` finds
 * a shown card with the game's name. `card` searches the view tree depth-first. Installed lists a
 * package written to motionelfapk even while another game's detail is open, and its install button
 * sends a package-archive view intent. Uninstall lists a registered package and sends a delete
 * intent after `confirm`. Favourites lists a game added on its detail, and after confirmation the
 * favourite is gone and the empty view shows.
 */
package com.game.motionelf.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The manager's Installed, Uninstall and Favourites tabs, reached from the detail's top menu. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTabsTest extends DownloadTestBase {

    private static final String PKG = "com.example.stonepuzzle";

    /** The detail's top menu, one of its entries, and the card of the tab it shows once that lists the game. */
    private View tab(int entry, int fragment, String name) throws Exception {
        view(R.id.top_click).performClick();
        // Moving the clock lets the menu popup show before its content view is searched for the
        // entry.
        advance(600);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        // The fragment is looked up once after the click; the poll below reads its visibility and
        // view again on each pass.
        Fragment f = main.getSupportFragmentManager().findFragmentById(fragment);
        // A one-slot array lets the lambda hand out the card it found, since a lambda cannot
        // assign a local; the card returned is the one from the passing poll.
        View[] card = new View[1];
        // The && order matters: getView is searched only once the fragment is visible, and the
        // assignment runs on every passing check.
        waitRunning("the tab lists " + name, 8000, () -> f.isVisible() && (card[0] = card(f.getView(), name)) != null);
        return card[0];
    }

    /** The shown card (item_1 to item_5) whose name is the given one. */
    private static View card(View v, String name) {
        // A hidden view stops the search for its whole subtree, so a card inside a gone container
        // never matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only views with one of the five card ids are asked for tv_name; any other view is just
        // searched through, and the first match in depth-first order is returned.
        TextView t = v.getId() == R.id.item_1 || v.getId() == R.id.item_2 || v.getId() == R.id.item_3
            || v.getId() == R.id.item_4 || v.getId() == R.id.item_5 ? (TextView) v.findViewById(R.id.tv_name) : null;
        if (t != null && name.equals(t.getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = card(g.getChildAt(i), name);
                if (c != null) return c;
            }
        }
        return null;
    }

    private void confirm(int message) {
        // A short clock step lets the dialog show before the latest one is read.
        advance(100);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The message is compared with the string resource, so a different dialog opening here
        // fails the test instead of being confirmed.
        assertEquals(app.getString(message), shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static boolean empty(View tab) {
        return tab.findViewById(R.id.tv_data_empty).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aPackageOnTheStorageIsListedInInstalledAndInstalledFromThere() throws Exception {
        openDetail(101, "Sky Racer");
        File apk = new File(ext, "motionelfapk/" + PKG + ".apk");
        apk.getParentFile().mkdirs();
        // The package is copied from the own link into motionelfapk before the tab opens, so the
        // Installed tab finds a real file on storage.
        try (InputStream in = new URL("http://www.gamesvc.example/dl/own/" + PKG + ".apk").openStream()) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        // The detail shown is Sky Racer (101) while the card looked for is Stone Puzzle, so the
        // tab lists packages from storage, not just the open game.
        tab(R.id.ll_popu_im, R.id.fragment_gm_install, "Stone Puzzle").findViewById(R.id.tv_install).performClick();
        Intent install = awaitStart(Intent.ACTION_VIEW, "/motionelfapk/" + PKG + ".apk", 5000);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anInstalledGameIsUninstalledFromTheUninstallTabAfterTheConfirmation() throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = PKG;
        pi.applicationInfo = new android.content.pm.ApplicationInfo();
        pi.applicationInfo.packageName = PKG;
        // The package is registered before the program starts, so the Uninstall tab can list it by
        // the time it opens.
        shadowOf(app.getPackageManager()).installPackage(pi);
        openDetail(101, "Sky Racer");
        tab(R.id.ll_popu_um, R.id.fragment_gm_uninstall, "Stone Puzzle").performClick();
        confirm(R.string.str_uninstall);
        Intent delete = awaitStart(Intent.ACTION_DELETE, PKG, 5000);
        assertEquals("package:" + PKG, delete.getDataString());
    }

    @Test
    public void aFavouriteAddedOnTheDetailIsListedAndRemovedInTheFavouritesTab() throws Exception {
        openDetail(102, "Stone Puzzle");
        view(R.id.item_2).performClick();
        assertTrue(LocalGameManager.getInstance().isFavorite(102));
        tab(R.id.ll_popu_cm, R.id.fragment_gm_collect, "Stone Puzzle").findViewById(R.id.tv_title2).performClick();
        // The tab's view is taken before confirming, so the empty check after the removal reads
        // this tab.
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_gm_collect).getView();
        confirm(R.string.str_cancel_collection);
        waitRunning("removed and the list empty", 5000, () -> !LocalGameManager.getInstance().isFavorite(102) && empty(tab));
    }
}
