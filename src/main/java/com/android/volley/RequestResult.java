/*
 * Holds the fixed outcome of a request: success keeps the parsed result and its cache entry,
 * failure keeps only the error, and isSuccess tells them apart by whether error is null.
 * intermediate is the only mutable field and defaults to false.
 */
package com.android.volley;

public class RequestResult {
    public final Object result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    public boolean intermediate = false;

    public static RequestResult failure(VolleyError error) {
        return new RequestResult(error);
    }
    
    public static RequestResult success(Object result, Cache.Entry cacheEntry) {
        return new RequestResult(result, cacheEntry);
    }

    public boolean isSuccess() {
        return error == null;
    }

    private RequestResult(Object result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private RequestResult(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
