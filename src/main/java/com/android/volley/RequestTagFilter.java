/*
 * Defines a filter that matches requests whose tag is the very same object as the given one,
 * compared by reference rather than equals.
 */
package com.android.volley;

class RequestTagFilter implements RequestFilter {

	private final Object tag;

	final RequestQueue requestQueue;
	
	RequestTagFilter(RequestQueue requestQueue, Object tag) {
		this.requestQueue = requestQueue;
		this.tag = tag;
	}
	
	@Override
	public boolean matches(Request request) {
		return request.getTag() == tag;
	}

}
