/*
 * One setting row with an id, name, level and description. level can be set but not read here, and
 * all fields start at Java defaults (0 and null).
 */
package com.game.motionelf.model;

public class SettingItem {

	private int id;
	private String name;
	private int level;
	private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

}
