package com.tormeren.app.util2;

import com.android.volley.ac;
import com.android.volley.w;

/**
 * Error listener that ignores every error it receives.
 */
class EmptyErrorListener implements w {

	@Override
	public void a(ac error) {
	}

}
