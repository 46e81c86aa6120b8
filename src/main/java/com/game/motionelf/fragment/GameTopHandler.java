/*
 * Handles top-list messages. It registers a back handler, and on a get_top_list status reply that
 * arrives while the fragment is visible, it either resets the load state and loads data or hides
 * the loading indicator.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.StatusInfo;

class GameTopHandler extends Handler
{
    final FragmentGameTop host;
    GameTopHandler(FragmentGameTop fragmentgametop)
    {
        this.host = fragmentgametop;
    }
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1: // '\001'
        	// obj must be a Handler, or the cast throws ClassCastException.
        	this.host.setBackHandler((Handler)message.obj);
            return;

        case 10: // '\n'
            if (message.obj instanceof StatusInfo)
            {
                StatusInfo statusinfo = (StatusInfo)message.obj;
                if ("get_top_list".equals(statusinfo.getName()) && this.host.isVisible())
                    if (statusinfo.getIndex() == 0)
                    {
                    	// Index 0 leads here; resetLoadState always runs before loadTopData.
                    	this.host.resetLoadState();
                    	this.host.loadTopData();
                    } else
                    {
                    	// Any non-zero index only hides the loading indicator and loads nothing.
                    	this.host.hideLoading();
                    }
            }
            break;
        }
    }
}
