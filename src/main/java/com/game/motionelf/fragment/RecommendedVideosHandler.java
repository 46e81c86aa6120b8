/*
 * The loaded flag is reset for each matching status, whether the fragment is visible or not. Only
 * a visible fragment then loads video data for index 0, and treats any other index as data ready.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.StatusInfo;

/**
 * Reacts to status message 10 named "get_re_videos"; other messages and names are ignored.
 */
class RecommendedVideosHandler extends Handler {
    final VideoFragment fragment;

    RecommendedVideosHandler(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 10:
        	if(message.obj instanceof StatusInfo){
        		StatusInfo info = (StatusInfo)message.obj;
        		if("get_re_videos".equals(info.getName())){
        			// This runs before the visibility check, so a hidden fragment also loses its
        			// loaded flag.
        			fragment.resetLoadedFlag();
        			if(fragment.isVisible() == true){
        				if(info.getIndex() == 0){
        					fragment.loadVideoData();
        				}else{
        					fragment.onDataReady();
        				}
        			}
        		}
        	}
        	break;
        }
    }
}
