/*
 * An immutable value object for one row of download_info: one thread's start and end positions,
 * how much of that range is complete, and the url, package name and root path it belongs to.
 * DownloadDao.queryByPackage builds it from cursor columns, and DownloadDao.insert reads it back
 * through the getters.
 */
package com.tormeren.app.download;

/**
 * 描述 ：下载信息类
 */

public class DownloadInfo {

    private int threadId;
    private int startPos;
    private int endPos;
    private int completeSize;
    private String url;
    private String packageName;
    //下载包的根路径
    private String rootPath;

    /**
     * The argument order mirrors the column order of the insert and select statements in
     * DownloadDao, with thread id first and root path last.
     */
    public DownloadInfo(int threadId, int startPos, int endPos, int completeSize, String url, String packageName, String rootPath) {
        super();
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.completeSize = completeSize;
        this.url = url;
        this.packageName = packageName;
        this.rootPath = rootPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getThreadId() {
        return threadId;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public String getUrl() {
        return url;
    }

    public String getRootPath() {
        return rootPath;
    }

    @Override
    public String toString() {
        return "DownloadInfo [threadId=" + threadId + ", startPos="
                + startPos + ", endPos=" + endPos
                + ", compeleteSize=" + completeSize + ", url=" + url
                + ", packageName=" + packageName + ", rootPath=" + rootPath + "]";
    }
}
