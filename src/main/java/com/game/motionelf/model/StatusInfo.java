/*
 * One selectable entry with an index, name, path, selected flag and untyped tag. getId and
 * getIndex both return the same index.
 */
package com.game.motionelf.model;

public class StatusInfo {

	private int index;
	private String name;
	private String path;
	private boolean selected;
	private Object tag;

	public StatusInfo() {
		index = -1;
		name = "";
		path = "";
		selected = false;
		tag = null;
	}

	/**
	 * This constructor leaves selected false and tag null through Java defaults.
	 */
	public StatusInfo(int index , String name ,String path) {
		this.index = index;
		this.name = name;
		this.path = path;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
	
	public boolean isSelected() {
		return selected;
	}
	

	public int getIndex() {
		return index;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public Object getTag() {
		return tag;
	}

	public int getId() {
		return index;
	}

	public String getName() {
		return this.name;
	}
}
