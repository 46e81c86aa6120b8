package com.game.motionelf.model;

import java.util.ArrayList;

/**
 * Describes one category: name, count, index, url, thumbnail, size and an item list. The list
 * starts empty and can be replaced with setItems.
 */
public class Category {

	private String name;
	private int count;
	private int index;
	private String url;
	private String thumb;
	private int size;
	private ArrayList items;

	public Category() {
		this.items = new ArrayList();
	}

	public String getName() {
		return name;
	}

	public void setCount(int pCount) {
		this.count = pCount;
	}

	public void setName(String pName) {
		this.name = pName;
	}

	public void setItems(ArrayList pItems) {
		this.items = pItems;
	}

	public String getUrl() {
		return url;
	}

	public void setIndex(int pIndex) {
		this.index = pIndex;
	}

	public void setUrl(String pUrl) {
		this.url = pUrl;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String pThumb) {
		this.thumb = pThumb;
	}

	public void setSize(int pSize) {
		this.size = pSize;
	}

	public int getSize() {
		return size;
	}

	/**
	 * Returns the stored list itself, so a caller that adds to it changes this category's items.
	 */
	public ArrayList getItems() {
		return items;
	}
}
