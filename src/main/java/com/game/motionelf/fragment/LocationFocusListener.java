/*
 * Keeps storage items in step with focus. A focused item's holder is activated, and its position
 * becomes the current adapter's selected index. An item that loses focus is passed back through
 * its holder's onBind instead.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.DeviceAdapter;
import com.game.motionelf.adapter.DeviceHolder;

/**
 * LocationItem focus listener.
 */
class LocationFocusListener implements View.OnFocusChangeListener {

    final FragmentGMLocation fragment;

    LocationFocusListener(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        DeviceAdapter adapter = fragment.currentAdapter();
        // The view must be a TVItemContainer tagged with a DeviceHolder, or the casts throw
        // ClassCastException.
        TVItemContainer item = (TVItemContainer) v;
        DeviceHolder holder = (DeviceHolder) item.getTag();
        if (hasFocus) {
            holder.activate();
            adapter.setSelectedIndex(holder.getPosition());
        } else {
            holder.onBind();
        }
    }
}
