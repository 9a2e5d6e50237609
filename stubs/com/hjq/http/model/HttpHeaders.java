// Stand-in for EasyHttp's model.HttpHeaders (com.github.getActivity:EasyHttp, not served): the headers of a request.
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
