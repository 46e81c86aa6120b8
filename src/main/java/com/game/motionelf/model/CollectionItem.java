/*
 * One entry of a Collection, holding title, subtitle and detail text with a position index. The
 * parent is fixed at construction.
 */
package com.game.motionelf.model;

public class CollectionItem {

	final Collection parent;
	private int index;
	private String title;
	private String subtitle;
	private String detail;

	public CollectionItem(Collection parent) {
		this.parent = parent;
		// The index stays -1 until setIndex is called; the strings start as null.
		index = -1;
	}

	public int getIndex() {
		return index;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIndex(int index) {
		this.index = index;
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
