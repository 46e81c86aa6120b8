/*
 * Caches the views of one card row for DeviceCardAdapter together with its Slot, and shows or
 * hides the row's selection view according to the slot's start value. Every view field stays null
 * until the adapter assigns it.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.Slot;

/***
 * 卡片条目的视图持有者
 */
public class PanelHolder {

	final DeviceCardAdapter panel;

	private Slot model;

	ImageView coverImage;
	View coverContainer;

	ImageView checkImage;
	TVTextView titleText;

	View itemContainer;

	ImageView badgeImage;
	TVTextView badgeText;

	View footerContainer;
	ImageView thumbImage;
	TVTextView thumbText;

	View selectionView;

	private ImageView hiddenImage;

	TVTextView subtitleText;

	public PanelHolder(DeviceCardAdapter panel) {
		this.panel = panel;

		this.coverImage = null;
		this.coverContainer = null;

		this.checkImage = null;
		this.titleText = null;

		this.itemContainer = null;

		this.badgeImage = null;
		this.badgeText = null;

		this.footerContainer = null;
		this.thumbImage = null;
		this.thumbText = null;

		this.selectionView = null;

		this.hiddenImage = null;

		this.subtitleText = null;

		this.model = null;
	}

	public Slot getModel() {
		return model;
	}

	public void setModel(Slot model) {
		this.model = model;
	}

	/**
	 * Requires a non-null model and an assigned selectionView. Start values 0 to 3 and 5 make the
	 * selection view visible or invisible according to the argument; any other value, including 4,
	 * leaves it as it was.
	 */
	public void applyVisibility(boolean visible) {
		switch (model.getStart()) {
			case 0: {
				this.selectionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				break;
			}
			case 1: {
				this.selectionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				break;
			}
			case 2: {
				this.selectionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				break;
			}
			case 3: {
				this.selectionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				break;
			}
			case 5: {
				this.selectionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				break;
			}
		}
	}
}
