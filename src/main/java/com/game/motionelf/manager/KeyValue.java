/*
 * Mutable name/value pair that also holds a reference to the LocalGameManager passed at
 * construction.
 */
package com.game.motionelf.manager;

public class KeyValue {
	public String name = "";
	public String value = "";
	final LocalGameManager listener;

	public KeyValue(LocalGameManager listener, String n, String v) {
		this.listener = listener;
		name = n;
		value = v;
	}
}
