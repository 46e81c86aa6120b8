/*
 * Handles messages for the collection fragment: what 1 installs msg.obj as its back handler, and
 * what 10 acts on a "get_collection_list" StatusInfo only while the fragment is visible. Index 0
 * resets the load state and then loads a collection page, and any other index hides the loading
 * indicator. Other what codes, names and object types are ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.StatusInfo;

class CollectionMessageHandler extends Handler {

    final FragmentGameCollection collection;

    CollectionMessageHandler(FragmentGameCollection collection) {
        this.collection = collection;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                collection.setBackHandler((Handler) msg.obj);
                break;

            case 10:
                //后台回调
                if (msg.obj instanceof StatusInfo) {
                    StatusInfo info = (StatusInfo) msg.obj;
                    if ("get_collection_list".equals(info.getName())) {
                        if (collection.isVisible()) {
                            if (info.getIndex() == 0) {
                                collection.resetLoadState();
                                collection.loadCollectionPage();
                            } else {
                                collection.hideLoading();
                            }
                        }
                    }
                }
                break;
        }
    }

}
