package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.DeviceAdapter;
import com.game.motionelf.adapter.DeviceHolder;
import com.game.motionelf.manager.LocalGameManager;
import com.common.util.AnimUtil;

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
        // The main handler is sent message 2 before the storage is picked.
        fragment.mainHandler.sendEmptyMessage(2);
        AnimUtil.playClickAnim(v, true);
        TVItemContainer item = (TVItemContainer) v;
        DeviceHolder holder = (DeviceHolder) item.getTag();
        DeviceAdapter adapter = fragment.currentAdapter();
        // The clicked position is stored so focus can return near it after the list refreshes.
        adapter.setFocusedIndex(holder.getPosition());
        // Makes the clicked storage the default download location.
        LocalGameManager.getInstance().setDefaultStorage(holder.getItem().id);
    }
}
