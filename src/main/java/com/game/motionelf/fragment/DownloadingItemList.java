/*
 * Holds a raw item list, created empty, next to the owning downloading fragment.
 */
package com.game.motionelf.fragment;

import java.util.ArrayList;

public class DownloadingItemList {
    public ArrayList items;

	final FragmentGMDownloading owner_;
	public DownloadingItemList(FragmentGMDownloading owner){
		owner_ = owner;
		items = new ArrayList();
	}
}
