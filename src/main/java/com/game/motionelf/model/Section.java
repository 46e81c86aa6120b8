package com.game.motionelf.model;

import java.util.ArrayList;

/**
 * content starts null and items starts empty.
 */
public class Section {

	public int id;
	public ActionData content;
	public ArrayList items;

	public Section() {
		this.id = 0;
		this.content = null;
		this.items = new ArrayList();
	}

}
