/*
 * Turns D-pad key-downs on the classification paging control into page moves. Left and right
 * scroll one page and mark the matching arrow as selected. Up refreshes the current page.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class ClassificationPageKeyListener implements View.OnKeyListener {

    final FragmentGameClassification fragment;

    ClassificationPageKeyListener(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left is consumed only when a previous page exists. On page 0 it returns false,
                // so normal focus movement can take over.
                if (fragment.currentPage > 0) {
                    fragment.setPageWithScroll(fragment.currentPage - 1);
                    fragment.setArrowsSelected(true, false);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // With pageCount 3 the last index is 2, so right works only from pages 0 and 1.
                if (fragment.currentPage < fragment.pageCount - 1) {
                    fragment.setPageWithScroll(fragment.currentPage + 1);
                    fragment.setArrowsSelected(false, true);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Up is consumed on every key-down. Key-ups and other keys fall through to return
                // false.
                fragment.refreshCurrentPage();
                return true;
            }
        }
        return false;
    }
}
