/*
 * Defines a Volley error for failed authentication, built with or without a network response;
 * getMessage returns a fixed credentials prompt when an intent is held and otherwise defers to
 * VolleyError.
 */
package com.android.volley;

import android.content.Intent;

public class AuthenticationError extends VolleyError {
	
	  private Intent intent;

	  public AuthenticationError() {
	  }

	  public AuthenticationError(NetworkResponse response) {
	    super(response);
	  }

	  @Override
	public String getMessage() {
		  if (intent != null) {
			  return "User needs to (re)enter credentials.";
		  }
		  return super.getMessage();
	  }

}
