/*
 * Three public int values, all starting at zero, that callers read and write directly.
 */
package com.game.motionelf.model;

public class ScrollState {

	public int first = 0;
	public int second = 0;
	public int third = 0;
}
