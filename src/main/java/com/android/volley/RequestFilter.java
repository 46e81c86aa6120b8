package com.android.volley;

/**
 * A simple predicate or filter interface for Requests.
 */
public interface RequestFilter {
    /**
     * Returns true if the request should be selected, for example for cancellation.
     */
    public boolean matches(Request request);
}
