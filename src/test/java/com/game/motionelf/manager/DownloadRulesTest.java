/*
 * Checks the rules under the downloads mostly without the detail page. A paused task with 5000
 * bytes on disk is run by a `ServiceDownloader` directly and must end with the full file, three
 * listener codes and status 4. An .mpk data pack in tempapk is unpacked, kept in motionelfapk, its
 * folders copied under the external root, and its apk sent to install. Storages come from
 * /proc/mounts plus the stored default. A task saved through the main activity comes back paused
 * after `clearAll`.
 */
package com.game.motionelf.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;

import com.app.config.GlobalConfig;
import com.game.motionelf.R;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.downloader.ServiceDownloader;
import com.tormeren.app.util.DeviceInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the downloads rest on: conditions, resume, data packs, storages, saved tasks. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest extends DownloadTestBase {

    private static final String DL = "http://www.gamesvc.example/dl/own/";

    /**
     * Reads the whole body at url; the tests use it both as the expected bytes and to put files on
     * storage.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }


    @Test
    public void aPausedDownloadResumesWithRangeAfterTheBytesOnDisk() throws Exception {
        String url = DL + "com.example.motiontennis.apk";
        byte[] whole = fetch(url);
        DownloadTask task = new DownloadTask(105, "Motion Tennis", "com.example.motiontennis", url, ext.getPath(), "");
        // Size and end position are set by hand; endPos is the last byte's index, so for a file of
        // 12000 bytes it is 11999.
        task.fileSize = whole.length;
        task.endPos = whole.length - 1;
        new File(task.localFile).getParentFile().mkdirs();
        // Only the first 5000 bytes are on disk, so the download must fetch from byte 5000 on; the
        // whole-file comparison below fails if it restarts or skips bytes.
        Files.write(new File(task.localFile).toPath(), Arrays.copyOf(whole, 5000));
        List<Integer> codes = new ArrayList<>();
        ServiceDownloader downloader = new ServiceDownloader();
        // The listener records each message's what value in arrival order.
        downloader.setListener((Message msg) -> codes.add(msg.what));
        downloader.download(task);
        // The codes are checked right after download returns, so the test relies on download
        // running the task to its end in the calling thread; exactly these three codes in this
        // order must arrive.
        assertEquals(Arrays.asList(40000, 1, 50000), codes);
        assertArrayEquals(whole, Files.readAllBytes(new File(task.localFile).toPath()));
        assertEquals(4, task.status);
    }

    @Test
    public void aDataPackIsUnzippedItsFoldersCopiedToTheExternalRootAndItsApkInstalled() throws Exception {
        start(new Intent());
        String pkg = "com.example.galaxyshooter";
        LocalGameManager.getInstance().refreshStorages();
        File mpk = new File(ext, "tempapk/" + pkg + ".mpk");
        mpk.getParentFile().mkdirs();
        Files.write(mpk.toPath(), fetch(DL + pkg + ".mpk"));
        // The pack is unpacked from tempapk with the external root as target; the checks below
        // cover the moved pack, a data file's exact text, the obb file and the extracted apk's
        // install intent.
        LocalGameManager.getInstance().unzipAndMove(pkg, mpk.getPath(), ext.getPath());
        assertTrue(new File(ext, "motionelfapk/" + pkg + ".mpk").exists());
        assertEquals("data of " + pkg + "\n", new String(Files.readAllBytes(new File(ext, "Android/data/" + pkg + "/files/gamedata.txt").toPath())));
        assertTrue(new File(ext, "Android/obb/" + pkg + "/main.1." + pkg + ".obb").exists());
        awaitStart(Intent.ACTION_VIEW, "/tempapk/" + pkg + "/" + pkg + ".apk", 10000);
    }

    @Test
    public void storagesComeFromTheMountsAndTheChosenDefaultIsRemembered() throws Exception {
        File usb = new File(ext.getParentFile(), "udisk_sda1");
        new File(usb, "motionelfapk").mkdirs();
        // 3L << 30 registers 3 GiB free (6 GiB total) for the drive's folder.
        freeSpace(usb, 3L << 30);
        // The mounts answer now holds one vfat line for the drive's path, where the base's default
        // answer lists no mounts.
        answers("cat\tcat /proc/mounts\t/dev/block/sda1 " + usb.getPath() + " vfat rw,relatime 0 0");
        start(new Intent());
        // The default is stored under D_S_D before the storages are read, so the default looked up
        // below is the drive.
        app.getSharedPreferences("APP_MANAGE_SHARE", 0).edit().putString("D_S_D", usb.getPath()).commit();
        LocalGameManager m = LocalGameManager.getInstance();
        waitFor("the USB drive", 5000, () -> {
            // The storages are read again on each poll until the list holds three entries, with
            // the drive at index 2.
            m.refreshStorages();
            return m.storages.size() == 3;
        });
        DeviceInfo u = (DeviceInfo) m.storages.get(2);
        assertEquals(3, u.type);
        // The drive's name is the str_storage_u pattern filled with 1.
        assertEquals(String.format(app.getString(R.string.str_storage_u), 1), u.name);
        assertEquals(usb.getPath(), m.getDefaultStorage().rootPath);
        // Choosing entry 0 stores that entry's root path under D_S_D, and after a fresh read the
        // default has type 0.
        m.setDefaultStorage(0);
        assertEquals(((DeviceInfo) m.storages.get(0)).rootPath,
            app.getSharedPreferences("APP_MANAGE_SHARE", 0).getString("D_S_D", ""));
        m.refreshStorages();
        assertEquals(0, m.getDefaultStorage().type);
    }

    @Test
    public void savedTasksAreReloadedPausedByTheNextManager() throws Exception {
        start(new Intent());
        // With lastResult at -1 the worker does not start the added task, so it is saved in its
        // queued form.
        GlobalConfig.lastResult = -1;
        LocalGameManager m = LocalGameManager.getInstance();
        m.addDownloadTask(new DownloadTask(106, "Farm Friends", "com.example.farmfriends", DL + "com.example.farmfriends.apk", ext.getPath(), "t"));
        m.saveDownloadTasks();
        // Saving finishes later, so the test polls for up to 15 s until the main activity's cached
        // setting names the task.
        waitFor("saved tasks", 15000, () -> main.getCachedSetting5() != null && main.getCachedSetting5().contains("farmfriends"));
        m.clearAll();
        // After clearAll, getInstance must yield a manager that reloads the saved task with status
        // 2 and the same url.
        DownloadTask t = LocalGameManager.getInstance().findDownloadTask("com.example.farmfriends");
        assertEquals(2, t.status);
        assertEquals(DL + "com.example.farmfriends.apk", t.url);
    }
}
