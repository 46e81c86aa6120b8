/*
 * Caches one search result row's views and the GroupItemData last bound through setItem, null
 * until then; background and cornerBadge are public, the other views package-private.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.GroupItemData;

public class SearchItemHolder {
	
	final SearchResultAdapter parent;

    public ImageView background;
	ImageView iconView;
	ImageView bgView;
	TVTextView titleView;
	TVTextView sizeView;
	
	private GroupItemData item;
	public ImageView cornerBadge;
	
	public SearchItemHolder(SearchResultAdapter parent) {
		this.parent=parent;
		item=null;
	}

	public GroupItemData getItem() {
		return item;
	}

	public void setItem(GroupItemData item) {
		this.item = item;
	}
	
}
