/*
 * Key-down handler for the install pager. Left and right move one page when a neighbouring page
 * exists and highlight the matching arrow, and up refreshes the current page; each of these is
 * consumed.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class InstallPagerKeyListener implements View.OnKeyListener {
    final FragmentGMInstall owner_;

    InstallPagerKeyListener(FragmentGMInstall owner) {
        owner_ = owner;
    }

    @Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // At an edge the key is not consumed and default focus search runs. For example,
                // with pageCount 3, right works from pages 0 and 1 but not from page 2.
                if (owner_.currentPage > 0) {
                    owner_.jumpToPage(owner_.currentPage - 1);
                    owner_.setArrowsHighlight(true, false);

                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (owner_.currentPage < owner_.pageCount - 1) {
                    owner_.jumpToPage(owner_.currentPage + 1);
                    owner_.setArrowsHighlight(false, true);

                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                owner_.refreshCurrentPage();

                return true;
            }
        }

        return false;
    }
}
