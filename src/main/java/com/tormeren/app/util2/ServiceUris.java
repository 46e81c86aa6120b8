/*
 * Holds a content URI for the key path under the service.motionelf authority.
 */
package com.tormeren.app.util2;

import android.net.Uri;

public class ServiceUris {

	public final static Uri KEY_URI = Uri
			.parse("content://service.motionelf/key");
}
