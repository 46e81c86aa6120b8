/*
 * Handles keys on the downloading fragment's page control, moving one page per key-down and
 * animating the arrow for the chosen direction.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Pages left and right within 0 to pageCount - 1; UP moves focus back to the cards.
 */
class DownloadingPageKeyListener implements View.OnKeyListener {
    final FragmentGMDownloading downloading;

    DownloadingPageKeyListener(FragmentGMDownloading fragment) {
        this.downloading = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
        	// Every key-down sets refreshState to 1, even for keys that are not handled.
        	downloading.refreshState = 1;
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            	// At page 0, LEFT is not consumed and falls through to false.
            	if (downloading.currentPage > 0) {
            		downloading.scrollToPage(downloading.currentPage - 1);
            		downloading.animateArrows(true, false);
            		return true;
            	}
            
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            	// With pageCount 3 and currentPage 2, the test 2 < 2 fails, so RIGHT on the last
            	// page is not consumed. With pageCount 1, the fragment never pages.
            	if (downloading.currentPage < downloading.pageCount - 1) {
            		downloading.scrollToPage(downloading.currentPage + 1);
            		downloading.animateArrows(false, true);
            		return true;
            	}
            	
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            	// UP calls updateEmptyState and is always consumed.
            	downloading.updateEmptyState();
            	return true;
            	
            }
        }
        return false;
    }
}
