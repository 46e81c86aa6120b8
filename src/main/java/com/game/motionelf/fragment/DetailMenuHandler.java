/*
 * Maps each tag to a fragment index: "cm" is 0, "im" is 1, "dding" is 2, "um" is 3 and "dl" is 4.
 * Each one is posted as a what-1 Message carrying a bundle of "fragment" and "showmenu" to the
 * activity's mainHandler. Only what 0 is acted on, and unknown tags do nothing.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.game.motionelf.activity.ActivityMotionelf;

/**
 * Menu messages from the detail page: each tag switches the main activity to a fragment index with
 * its menu hidden, and "hide" restores the buttons' focus.
 */
class DetailMenuHandler extends Handler {

    final FragmentGameDetail detail;

    DetailMenuHandler(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj is cast before what is checked, so every message must carry a String or null; a null
        // tag passes the cast but throws on tag.equals in case 0.
        String tag = (String) msg.obj;

        switch (msg.what) {
            case 0: {
                Message fragmentMsg;
                Bundle params;
                // Tags are matched with equals, so exact spelling and case matter; "DL", for
                // example, matches nothing.
                if (tag.equals("dding")) {
                    params = new Bundle();
                    params.putInt("fragment", 2);
                    params.putBoolean("showmenu", false);

                    // A new Message is built for each send because a Message that is already
                    // queued cannot be sent again.
                    fragmentMsg = new Message();
                    fragmentMsg.what = 1;
                    fragmentMsg.obj = params;
                    ActivityMotionelf.getInstance().mainHandler.sendMessage(fragmentMsg);

                } else if (tag.equals("im")) {
                    params = new Bundle();
                    params.putInt("fragment", 1);
                    params.putBoolean("showmenu", false);

                    fragmentMsg = new Message();
                    fragmentMsg.what = 1;
                    fragmentMsg.obj = params;
                    ActivityMotionelf.getInstance().mainHandler.sendMessage(fragmentMsg);

                } else if (tag.equals("um")) {
                    params = new Bundle();
                    params.putInt("fragment", 3);
                    params.putBoolean("showmenu", false);

                    fragmentMsg = new Message();
                    fragmentMsg.what = 1;
                    fragmentMsg.obj = params;
                    ActivityMotionelf.getInstance().mainHandler.sendMessage(fragmentMsg);

                } else if (tag.equals("cm")) {
                    params = new Bundle();
                    params.putInt("fragment", 0);
                    params.putBoolean("showmenu", false);

                    fragmentMsg = new Message();
                    fragmentMsg.what = 1;
                    fragmentMsg.obj = params;
                    ActivityMotionelf.getInstance().mainHandler.sendMessage(fragmentMsg);

                } else if (tag.equals("dl")) {
                    // For example, tag "dl" posts what 1 with the bundle {fragment=4,
                    // showmenu=false}.
                    params = new Bundle();
                    params.putInt("fragment", 4);
                    params.putBoolean("showmenu", false);

                    fragmentMsg = new Message();
                    fragmentMsg.what = 1;
                    fragmentMsg.obj = params;
                    ActivityMotionelf.getInstance().mainHandler.sendMessage(fragmentMsg);

                } else if (tag.equals("hide")) {
                    detail.itemAdapter.restoreFocus();
                }

                break;

            }
        }

    }
}
