/*
 * Text fields of one entry, plus a fixed reference to its owning Catalog. Values can only be set,
 * because the class has no getters.
 */
package com.game.motionelf.model;

public class CatalogItem {

	final Catalog parent;
	private String title;
	private String subtitle;
	private String detail;

	public CatalogItem(Catalog parent) {
		this.parent = parent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

}
