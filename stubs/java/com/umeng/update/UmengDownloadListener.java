// Stand-in for the Umeng SDK (com.umeng.update), which no registry serves.
package com.umeng.update;

/** Stand-in for Umeng's update download callback. */
public interface UmengDownloadListener {

    void OnDownloadStart();

    void OnDownloadUpdate(int percent);

    void OnDownloadEnd(int result, String file);
}
