/*
 * Handler that turns a fragment tag sent as a what-0 message into a switchFragment call:
 * "FragmentSearch" switches to 6 and "FragmentDownloadManager" switches to 1.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

class MotionelfFragmentHandler extends Handler {
    final ActivityMotionelf activity;
    MotionelfFragmentHandler(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // msg.obj must be a non-null String. Every other tag, and every other what code,
                // causes no switch.
                String tag = (String) msg.obj;
                if (tag.equals("FragmentSearch")) {
                    activity.switchFragment(6);
                } else if (tag.equals("FragmentDownloadManager")) {
                    activity.switchFragment(1);
                } else if (!tag.equals("FragmentAccountManager") && !tag.equals("FragmentAcceleration")) {
                    tag.equals("FragmentTormeren");
                }
                break;
        }
    }
}
