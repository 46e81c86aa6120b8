/*
 * Runs the download table through insert, update, read and delete for one package, using a real
 * database under Robolectric's application. Two rows share the package under thread ids 0 and 1. A
 * third row belongs to a package whose name contains a quote and a semicolon, and that row must
 * still be found with its end position of 9 after the first package's rows are deleted.
 */
package com.tormeren.app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadDaoTest {

    @Test
    public void rowsAreSavedUpdatedReadAndDeletedByPackage() {
        DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());
        String pkg = "com.example.galaxyshooter";
        assertTrue(dao.isNew(pkg));
        dao.insert(new DownloadInfo(0, 0, 499, 0, "http://www.gamesvc.example/a.apk", pkg, "/sdcard"));
        dao.insert(new DownloadInfo(1, 500, 999, 0, "http://www.gamesvc.example/a.apk", pkg, "/sdcard"));
        dao.insert(new DownloadInfo(0, 0, 9, 0, "http://www.gamesvc.example/b.apk", "com.example.other'; drop", "/x"));
        assertFalse(dao.isNew(pkg));

        // updateCompleteSize names thread 0, so only that row should get 250. updateEndPos names
        // just the package, and its 1200 is checked on the row that queryByPackage returns, here
        // thread 0's.
        dao.updateCompleteSize(0, 250, pkg);
        dao.updateEndPos(1200, pkg);
        DownloadInfo row = dao.queryByPackage(pkg);
        assertEquals(0, row.getThreadId());
        assertEquals(250, row.getCompleteSize());
        assertEquals(1200, row.getEndPos());
        assertEquals("http://www.gamesvc.example/a.apk", row.getUrl());
        assertEquals("/sdcard", row.getRootPath());

        dao.deleteByPackage(pkg);
        assertTrue(dao.isNew(pkg));
        assertNull(dao.queryByPackage(pkg));
        assertEquals(9, dao.queryByPackage("com.example.other'; drop").getEndPos());
    }
}
