/*
 * Single-method callback that the dialog's Yes button invokes when the user confirms.
 */
package com.tormeren.common.baseactivity;

public interface DialogCallback {

	public void onConfirm();
	
}
