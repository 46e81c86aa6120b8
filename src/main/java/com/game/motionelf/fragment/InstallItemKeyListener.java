/*
 * Maps D-pad key-downs on an installable-game item to actions. Up and down pass state 0 or 1 to
 * the holder and return its result. Left is swallowed at the first item of the first page. Center
 * launches, installs, or offers to delete the package file. Everything else returns false, so
 * default focus handling continues.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.GameItemHolder;
import com.game.motionelf.manager.LocalGameManager;

/**
 * InstallItem key listener.
 */
class InstallItemKeyListener implements View.OnKeyListener {

    final FragmentGMInstall fragment;

    InstallItemKeyListener(FragmentGMInstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        TVItemContainer item = (TVItemContainer) v;
        // The holder is read before the action is checked, so even for key-ups the view must be a
        // TVItemContainer tagged with a GameItemHolder.
        GameItemHolder holder = (GameItemHolder) item.getTag();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                return holder.switchState(0);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return holder.switchState(1);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Block leftward exit at left-most position on first page
                if (holder.getPosition() == 0 && fragment.currentPage == 0) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Status 0 chooses between launching an installed game and installing its file.
                // Any other status opens the delete dialog for the item's path.
                if (holder.status == 0) {
                    if (holder.getItem().installed) {
                        LocalGameManager.getInstance().launchGame(
                                holder.getItem().packageName, holder.getItem().name, false);
                    } else {
                        ActivityMotionelf.getInstance().handleInstall(
                                holder.getItem().packageName,
                                holder.getItem().path,
                                holder.getItem().name);
                    }
                } else {
                    ActivityMotionelf.getInstance().showDeleteApkDialog(
                            holder.getItem().path);
                }
                return true;
            }
        }
        return false;
    }
}
