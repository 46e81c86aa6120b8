/*
 * A child entry under a PlanItem, with a title, a subtitle and a position index.
 */
package com.game.motionelf.model;

public class PlanItemData {

	final PlanItem parent;
	private int index;
	private String title;
	private String subtitle;

	public PlanItemData(PlanItem parent) {
		this.parent = parent;
		// The index stays -1 until setIndex is called; the title and subtitle start as null.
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

}
