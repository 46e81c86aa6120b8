/*
 * One entry under a GalleryInfo, with title, subtitle and detail text and a position index.
 */
package com.game.motionelf.model;

public class ItemData {

	final GalleryInfo parent;
	private int index;
	private String title;
	private String subtitle;
	private String detail;

	public ItemData(GalleryInfo parent) {
		this.parent = parent;
		// The index stays -1 until setIndex is called. Unlike GroupItemData and CollectionItem,
		// the strings here start empty instead of null.
		index = -1;
		title = "";
		subtitle = "";
		detail = "";
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}

}
