/* Stand-in for OkGo's HttpParams (not served here). */
package com.lzy.okgo.model;

import android.net.Uri;

import java.util.LinkedHashMap;

public class HttpParams {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void put(String key, int value, boolean... isReplace) { put(key, String.valueOf(value), isReplace); }
    /**
     * Ignores isReplace; OkGo keeps old values when it is false.
     */
    public void put(String key, String value, boolean... isReplace) { params.put(key, value); }

    @Override
    public String toString() {
        Uri.Builder query = new Uri.Builder();
        params.forEach(query::appendQueryParameter);
        return query.build().getEncodedQuery();
    }
}
