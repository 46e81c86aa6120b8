package com.game.motionelf.model;

import java.util.ArrayList;

/**
 * The warnings still to show before a game is launched, with its package. packageName is set to
 * "" first and then replaced by the argument; dialogType is 1 while a missing-driver warning is
 * shown.
 */
public class Request {

	public String packageName;
	public String title;
	public int dialogType;
	public ArrayList messages;

	public Request(String name) {
		this.packageName = "";
		this.title = "";
		this.dialogType = 0;
		this.packageName = name;
		this.messages = new ArrayList();
	}

}
