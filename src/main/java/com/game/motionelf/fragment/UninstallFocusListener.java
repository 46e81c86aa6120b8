/*
 * Keeps uninstall buttons in step with focus. A focused button's holder is activated, and its
 * position becomes the current adapter's selected index. A button that loses focus is deactivated,
 * and the index is left as it was.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.ButtonAdapter;
import com.game.motionelf.adapter.ButtonHolder;

/**
 * UninstallItem focus listener.
 */
class UninstallFocusListener implements View.OnFocusChangeListener {

    final FragmentGMUninstall fragment;

    UninstallFocusListener(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ButtonAdapter adapter = fragment.getCurrentAdapter();
        // The view must be a TVItemContainer tagged with a ButtonHolder, or these casts throw
        // ClassCastException.
        TVItemContainer item = (TVItemContainer) v;
        ButtonHolder holder = (ButtonHolder) item.getTag();
        if (hasFocus) {
            holder.activate();
            adapter.setSelectedIndex(holder.getPosition());
        } else {
            holder.deactivate();
        }
    }
}
