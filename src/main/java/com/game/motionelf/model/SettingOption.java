package com.game.motionelf.model;

/**
 * One row of the settings page. The row id is also its type (1 clear data, 4 opens a page, any
 * other id an on/off switch); state is that switch.
 */
public class SettingOption {

	private int id;
	/**
	 * Title and description start empty, not null.
	 */
	private String title = "";
	private String description = "";
	private int state;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * This returns the same value as getId, so changing the id also changes the row type.
	 */
	public int getType() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
