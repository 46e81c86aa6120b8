/*
 * Deferred launch request. If checkTopWindow passes, it posts a message to the activity's
 * mainHandler for the first usable target, tried in order: a positive gameId, then a non-empty
 * gameKey looked up among local games, then a positive ctId. If the check fails, it hands the same
 * arguments to openTargetDelayed so the launch can be tried again later.
 */
package com.game.motionelf.activity;

import android.os.Bundle;
import android.os.Message;

import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.Config;

class MotionelfGameLaunchRunnable implements Runnable {
    final ActivityMotionelf activity;
    private final int gameId;
    private final String gameKey;
    private final int ctId;
    private final long timeout;

    MotionelfGameLaunchRunnable(ActivityMotionelf activity, int gameId, String gameKey, int ctId, long timeout) {
        this.activity = activity;
        this.gameId = gameId;
        this.gameKey = gameKey;
        this.ctId = ctId;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        // On failure, all four values go back unchanged, so the retry repeats the same request.
        if (activity.checkTopWindow()) {
            // gameId wins even when gameKey or ctId are also set: with gameId 5 and ctId 3, only a
            // what-2 message carrying gameid 5 is sent.
            if (gameId > 0) {
                Bundle bundle = new Bundle();
                Message message = new Message();
                bundle.putInt("gameid", gameId);
                message.what = 2;
                message.obj = bundle;
                // Sends through the static instance's handler, not through the stored activity
                // field.
                ActivityMotionelf.getInstance().mainHandler.sendMessage(message);
            } else if (gameKey != null && !gameKey.equals("")) {
                // If there is no match, or the type is 0 or below, the run ends with nothing sent
                // and no retry. A positive type is sent as the gameid of a what-2 message.
                Config config = LocalGameManager.getInstance().findLocalGameMatching(gameKey);
                if (config != null) {
                    int type = config.getType();
                    if (type > 0) {
                        Bundle bundle = new Bundle();
                        Message message = new Message();
                        bundle.putInt("gameid", type);
                        message.what = 2;
                        message.obj = bundle;
                        ActivityMotionelf.getInstance().mainHandler.sendMessage(message);
                    }
                }
            } else if (ctId > 0) {
                // ctId is sent under the key ctid with what 7, unlike the game paths, which use
                // what 2.
                Bundle bundle = new Bundle();
                bundle.putInt("ctid", ctId);
                Message message = new Message();
                message.what = 7;
                message.obj = bundle;
                ActivityMotionelf.getInstance().mainHandler.sendMessage(message);
            }
        } else {
            activity.openTargetDelayed(gameId, gameKey, ctId, timeout);
        }
    }
}
