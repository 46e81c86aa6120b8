package com.game.motionelf.model;

import java.util.ArrayList;

/**
 * name is set to "" first and then replaced by the argument.
 */
public class Request {

	public String name;
	public String title;
	public int count;
	public ArrayList items;

	public Request(String name) {
		this.name = "";
		this.title = "";
		this.count = 0;
		this.name = name;
		this.items = new ArrayList();
	}

}
