/*
 * A start and an end int with an attached untyped value, starting as 0, 0 and null.
 */
package com.game.motionelf.model;

public class Slot {

	private int start;
	private int end;
	private Object value;

	public Slot() {
		start = 0;
		end = 0;
		value = null;
	}

	public Object getValue() {
		return value;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getStart() {
		return start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getEnd() {
		return end;
	}

}
