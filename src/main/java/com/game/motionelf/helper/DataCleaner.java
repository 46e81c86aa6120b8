package com.game.motionelf.helper;

import android.content.Context;

import java.io.File;

/**
 * Wipes the app's own data: caches, databases, preferences, files, and any extra directories given.
 */
public class DataCleaner {

    public static void clearData(Context context, String[] extraDirs) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir may return null without external storage, and deleteContents returns
        // early on null.
        deleteContents(context.getExternalCacheDir());
        deleteContents(new File(context.getApplicationInfo().dataDir, "databases"));
        deleteContents(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
        deleteContents(context.getFilesDir());
        // extraDirs must not be null, since the loop would throw; an empty array adds nothing.
        for (String dir : extraDirs) {
            deleteContents(new File(dir));
        }
    }

    /** Deletes everything inside the directory, keeping the directory itself. */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // Subdirectories are emptied first, because File.delete fails on a directory that still
        // has entries.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
