/*
 * One entry in a Category, with a title, thumbnail, url, count and position index. The owning
 * Category is fixed at construction.
 */
package com.game.motionelf.model;

public class CategoryItem {

	final Category parent;
	private int index;
	private String title;
	private String thumb;
	private String url;
	private int count;

	public CategoryItem(Category parent) {
		this.parent = parent;
		// The index stays -1 until setIndex is called; the other fields start at Java defaults.
		index = -1;
	}

	public String getUrl() {
		return url;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getCount() {
		return count;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIndex() {
		return index;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}
}
