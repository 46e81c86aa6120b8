package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.MotionelfSettings;
import com.game.motionelf.db.ContentDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program started with ActivityStart's extras: gameid, collectionid or pkgname. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends BrowseTestBase {

    @Test
    public void aGameIdOpensThatGamesDetail() throws Exception {
        // -1 and null mean no collection and no package.
        startWith(103, null, -1);
        assertEquals(103, detailShown());
        assertEquals("Galaxy Shooter", text(ActivityMotionelf.fragments[2].getView(), R.id.tv_detail_name_cn));
        assertEquals("Needs a gamepad.", text(ActivityMotionelf.fragments[2].getView(), R.id.tv_detail_warning_content));
    }

    @Test
    public void aCollectionIdOpensThatCollection() throws Exception {
        startWith(-1, null, 3);
        final FragmentGameSingleCollection one = (FragmentGameSingleCollection) ActivityMotionelf.fragments[7];
        // The collection's reply arrives after the screen is shown, so the wait needs the title
        // filled in.
        await("the collection", 15000, () -> shown() == one && text(one.getView(), R.id.tv_colinfo_title).length() > 0);
        assertEquals("Family Evening", text(one.getView(), R.id.tv_colinfo_title));
        assertEquals("Easy games for everyone.", text(one.getView(), R.id.tv_colinfo_desc));
    }

    /** The game list that maps packages to games is the one kept from the program's last run. */
    @Test
    public void aPackageNameOpensTheGameWithThatPackageInTheStateTheManagerReports() throws Exception {
        // The package lookup reads the game list stored under key 1. So a first run must store it,
        // and the second start runs in a new process without the in-memory list.
        startOnMainPage();   // a first run stores the catalogue's game list
        await("the stored game list", 10000, () -> new ContentDao(app).queryContent(1) != null);
        main.finish();
        newProcess();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.motiontennis";
        // Installing the package before the second start is what should move downloadState to 4
        // below.
        shadowOf(app.getPackageManager()).installPackage(installed);

        startWith(-1, "com.example.motiontennis", -1);
        assertEquals(105, detailShown());
        final FragmentGameDetail detail = (FragmentGameDetail) ActivityMotionelf.fragments[2];
        assertEquals("Motion Tennis", text(detail.getView(), R.id.tv_detail_name_cn));
        // Polled, because the button state is set after the detail screen appears.
        await("the open button", 10000, () -> detail.itemAdapter.downloadState == 4);   // installed
    }
}
