/*
 * Holds an id and an item list. getItems returns the stored list itself, and setItems replaces it.
 */
package com.game.motionelf.model;

import java.util.ArrayList;

public class GroupData {

	private int id;
	private ArrayList items = new ArrayList();

	public ArrayList getItems() {
		return items;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}
}
