/*
 * Tracks progress, file path and file name for the MotionItem fixed at construction. Progress
 * starts at 0, and path and name stay null until they are set.
 */
package com.game.motionelf.model;

public class DownloadInfo {

    private int progress;
    private String filePath;
    private String fileName;
    final MotionItem item;

    public DownloadInfo(MotionItem item) {
        this.item = item;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFilePath(String v) {
        filePath = v;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileName(String v) {
        fileName = v;
    }

    public String getFileName() {
        return fileName;
    }
}
