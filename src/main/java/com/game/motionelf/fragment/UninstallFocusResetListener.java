/*
 * When the watched view gains focus, clears the uninstall fragment's hidden flag and sends empty
 * message 0 to its main handler. Losing focus does nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class UninstallFocusResetListener implements View.OnFocusChangeListener {

    final FragmentGMUninstall fragment;

    UninstallFocusResetListener(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.hidden = false;
            fragment.mainHandler.sendEmptyMessage(0);
        }
    }
}
