/*
 * One entry in a Page, with a fixed reference to that Page. Only id, title, description, name and
 * rank can be read back; subtitle, count, total, url and cover can be set but have no getter here.
 */
package com.game.motionelf.model;

public class PageItem {

	final Page parent;
	private int id;
	private String title;
	private String subtitle;
	private String description;
	private String name;
	private int rank;
	private int count;
	private int total;
	private String url;
	private String cover;

	/**
	 * All other fields keep Java defaults, 0 for ints and null for strings, so getTitle returns
	 * null until setTitle is called.
	 */
	public PageItem(Page parent) {
		this.parent = parent;
	}

	public String getTitle() {
		return title;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getId() {
		return this.id;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public int getRank() {
		return this.rank;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

}
