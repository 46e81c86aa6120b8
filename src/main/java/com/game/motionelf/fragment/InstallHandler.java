package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.StatusInfo;

/**
 * Handler for FragmentGMInstall.
 */
class InstallHandler extends Handler {

    final FragmentGMInstall fragment;

    InstallHandler(FragmentGMInstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // With items present the list is hidden and redrawn; with none, message 0 goes to the
            // main handler instead.
            case 100:
                if (fragment.itemCount > 0) {
                    fragment.hidden = true;
                    fragment.refreshCurrentPage();
                } else {
                    fragment.mainHandler.sendEmptyMessage(0);
                }
                break;
            case 10:
                if (msg.obj instanceof StatusInfo) {
                    StatusInfo statusInfo = (StatusInfo) msg.obj;
                    // Reloads only for the "get_local_storage" status at index 0 (sent when the
                    // package files on the storages change), and only while the fragment is visible.
                    if ("get_local_storage".equals(statusInfo.getName())
                            && fragment.isVisible()
                            && statusInfo.getIndex() == 0) {
                        // Loading is shown and paging reset before reloading, so the new data
                        // starts from the first page.
                        fragment.onLoadingChanged(true);
                        fragment.resetPaging();
                        fragment.reloadData();
                    }
                }
                break;
        }
    }
}
