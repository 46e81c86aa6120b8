/*
 * Holds a page id and its item list; getItems returns the stored list itself. The parameter of
 * setId is named index, but it sets id.
 */
package com.game.motionelf.model;

import java.util.ArrayList;

public class Page {

	private int id;
	private ArrayList items = new ArrayList();

	public int getId() {
		return id;
	}

	public void setId(int index) {
		this.id = index;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getItems() {
		return items;
	}
}
