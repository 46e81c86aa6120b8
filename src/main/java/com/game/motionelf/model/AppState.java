/*
 * Holds install, APK, download and process status for one app as ints and serializes them to a
 * JSONObject with short keys. The status fields start at -1 and processCount at 0, so an untouched
 * object reports -1 everywhere except numprocess.
 */
package com.game.motionelf.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AppState {

    /**
     * Only the constructor assigns appId, so toJson writes -1 for id.
     */
    private int appId;
    private int installed;
    private int apkExists;
    private int downloadStatus;
    private int processCount;
    private int downloadEnabled;

    public AppState() {
        appId = -1;
        installed = -1;
        apkExists = -1;
        downloadStatus = -1;
        processCount = 0;
        downloadEnabled = -1;
    }

    public int getInstalled() {
        return installed;
    }

    public void setInstalled(int v) {
        installed = v;
    }

    public int getApkExists() {
        return apkExists;
    }

    public void setApkExists(int v) {
        apkExists = v;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int v) {
        downloadStatus = v;
    }

    public int getProcessCount() {
        return processCount;
    }

    public void setProcessCount(int v) {
        processCount = v;
    }

    public int getDownloadEnabled() {
        return downloadEnabled;
    }

    public void setDownloadEnabled(int v) {
        downloadEnabled = v;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", appId).put("isinstall", installed)
                    .put("apkexist", apkExists).put("dlstatus", downloadStatus)
                    .put("enabledl", downloadEnabled)
                    .put("numprocess", processCount);
        } catch (JSONException e) {
            // On JSONException the method returns null rather than a partly filled object, so
            // callers must handle null.
            json = null;
            e.printStackTrace();
        }
        return json;
    }
}
