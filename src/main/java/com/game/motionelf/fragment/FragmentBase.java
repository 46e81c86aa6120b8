/*
 * Base fragment that holds the main and back handlers injected through its setters, shared
 * visibility flags, and empty setExtra, onHidden and onShown hooks for subclasses to override.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;

public class FragmentBase extends Fragment {
	protected Handler mainHandler = null;
	protected Handler backHandler = null;
	protected boolean pendingRefresh = false;
	protected boolean hidden = false;
	
	/**
	 * FragmentMainPage.onShown treats 1 as a return via back and restores its recorded focus view.
	 */
	public int backState = 0;

	public void setMainHandler(Handler act) {
		mainHandler = act;
	}

	public void setBackHandler(Handler act) {
		backHandler = act;
	}

	public void setExtra(Object data) {
		
	}

	public void onHidden() {

	}

	public void onShown() {

	}
}
