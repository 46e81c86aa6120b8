/*
 * Activates the GameItemHolder of a card gaining focus and records its position as the adapter's
 * selected index; a card losing focus is reset. No refresh countdown is touched here.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.GameItemAdapter;
import com.game.motionelf.adapter.GameItemHolder;

class InstallFocusListener implements View.OnFocusChangeListener {
    final FragmentGMInstall owner_;

    InstallFocusListener(FragmentGMInstall owner) {
        owner_ = owner;
    }

    @Override
	public void onFocusChange(View v, boolean hasFocus) {
        GameItemAdapter listAdapter = owner_.currentAdapter();
        GameItemHolder gameHolder = (GameItemHolder) ((TVItemContainer) v)
                .getTag();

        if (hasFocus) {
            gameHolder.activate();

            listAdapter.setSelectedIndex(gameHolder.getPosition());
        } else {
            gameHolder.reset();
        }
    }
}
