// Stand-in for the Umeng SDK (com.umeng.update), which no registry serves: it never finds an update.
package com.umeng.update;

import android.content.Context;

/** Stand-in for Umeng's self-update agent: a check always finds no update, so nothing is downloaded. */
public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /** The listener is told only of downloads; with no update there is none, so it is never called. */
    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    /** Checks for an update: there is none. */
    public static void update(Context context) {
    }
}
