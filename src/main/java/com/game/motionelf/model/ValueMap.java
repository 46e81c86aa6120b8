/*
 * Wrapper around a single public, untyped HashMap that callers read and write directly.
 */
package com.game.motionelf.model;

import java.util.HashMap;

// 值对应　object->v
public class ValueMap {

	public HashMap values = new HashMap();

	public ValueMap() {
	}

}
