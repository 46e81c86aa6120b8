/*
 * One titled entry of a PlanGroup, with a public position and a child list that starts empty.
 * setChildren replaces that list, and getChildren returns the stored list itself.
 */
package com.game.motionelf.model;

import java.util.ArrayList;

public class PlanItem {

	public int position;

	final PlanGroup parent;

	private String title;
	private ArrayList children;

	public PlanItem(PlanGroup parent) {
		this.parent = parent;
		children = new ArrayList();
	}

	public String getTitle() {
		return title;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setChildren(ArrayList children) {
		this.children = children;
	}

	public ArrayList getChildren() {
		return children;
	}


}
