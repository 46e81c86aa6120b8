/*
 * Stand-in for the Vitamio library's io.vov.vitamio.widget.MediaController: android's own
 * MediaController (play/pause, seek bar, times); the file name is kept as its content description,
 * since android's controller has no title line.
 */
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}

	public void setFileName(String name) {
		setContentDescription(name);
	}
}
