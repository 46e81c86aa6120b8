package com.game.motionelf.model;

import java.util.ArrayList;

/**
 * The warnings still to show before a download starts, with the download itself. actionData
 * starts null and messages starts empty; dialogType is 1 while a missing-driver warning is shown.
 */
public class Section {

	public int dialogType;
	public ActionData actionData;
	public ArrayList messages;

	public Section() {
		this.dialogType = 0;
		this.actionData = null;
		this.messages = new ArrayList();
	}

}
