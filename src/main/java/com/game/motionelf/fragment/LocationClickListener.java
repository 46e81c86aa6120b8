package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.DeviceAdapter;
import com.game.motionelf.adapter.DeviceHolder;
import com.game.motionelf.manager.LocalGameManager;
import com.util.anim.AnimUtil;

/**
 * LocationItem click listener.
 */
class LocationClickListener implements View.OnClickListener {

    final FragmentGMLocation fragment;

    LocationClickListener(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The main handler is sent message 2 before the delete runs.
        fragment.mainHandler.sendEmptyMessage(2);
        AnimUtil.playClickAnim(v, true);
        TVItemContainer item = (TVItemContainer) v;
        DeviceHolder holder = (DeviceHolder) item.getTag();
        DeviceAdapter adapter = fragment.getCurrentAdapter();
        // The clicked position is stored so focus can return near it after the list refreshes.
        adapter.setFocusedIndex(holder.getPosition());
        // Deletes the local game by its id.
        LocalGameManager.getInstance().deleteLocalGame(holder.getItem().id);
    }
}
