/*
 * Holds an id and a replaceable item list; this class has no getter for either.
 */
package com.game.motionelf.model;

import java.util.ArrayList;

public class Catalog {

	private int id;
	private ArrayList items = new ArrayList();

	public void setId(int id) {
		this.id = id;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

}
