/*
 * Holds one related-game cell's views, the position it was first created for and the DownloadInfo
 * last bound through setItem, null until then.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.DownloadInfo;

public class RelatedHolder {
	
	final RelatedGameAdapter owner;
	
	int index;
	ImageView iconView;
	ImageView iconBackground;
	TVTextView nameView;
	private DownloadInfo item;
	
	public RelatedHolder(RelatedGameAdapter owner) {
		this.owner=owner;
		index=0;
		item=null;
	}

	public DownloadInfo getItem() {
		return item;
	}

	public void setItem(DownloadInfo item) {
		this.item = item;
	}
	
	
}
