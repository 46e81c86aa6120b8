/*
 * Ordered list of PlanItems appended by addItem, with a public columns value that starts at 2.
 */
package com.game.motionelf.model;

import java.util.ArrayList;

public class PlanGroup {

	public int columns;
	private ArrayList items = new ArrayList();

	public PlanGroup() {
		columns = 2;
	}

	public ArrayList getItems() {
		return items;
	}

	public void addItem(PlanItem item) {
		items.add(item);
	}

}
