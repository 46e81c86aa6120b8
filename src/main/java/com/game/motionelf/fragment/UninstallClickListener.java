/*
 * On a click of an uninstall item, sends empty message 2 to the fragment's main handler and plays
 * the click animation. It then asks the activity to show the uninstall dialog for the item's
 * package name.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.ButtonHolder;
import com.common.util.AnimUtil;

/**
 * UninstallItem click handler.
 */
class UninstallClickListener implements View.OnClickListener {

    final FragmentGMUninstall fragment;

    UninstallClickListener(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mainHandler.sendEmptyMessage(2);
        AnimUtil.playClickAnim(v, true);
        TVItemContainer item = (TVItemContainer) v;
        // The view must be a TVItemContainer whose tag is a ButtonHolder.
        ButtonHolder holder = (ButtonHolder) item.getTag();
        ActivityMotionelf.getInstance().showUninstallDialog(holder.getItem().packageName);
    }
}
