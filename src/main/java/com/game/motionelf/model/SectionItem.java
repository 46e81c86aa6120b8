/*
 * One entry under a GalleryInfo, carrying title, subtitle, detail and an extra string, plus a
 * position index.
 */
package com.game.motionelf.model;

public class SectionItem {

	final GalleryInfo parent;
	private int index;
	private String title;
	private String subtitle;
	private String detail;
	private String extra;

	public SectionItem(GalleryInfo parent) {
		this.parent = parent;
		// The index stays -1 until setIndex is called. Every string starts empty, so a getter
		// returns null only if a setter stored null.
		index = -1;
		title = "";
		subtitle = "";
		detail = "";
		extra = "";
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

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getExtra() {
		return extra;
	}

}
