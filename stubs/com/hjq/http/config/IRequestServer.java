// Stand-in for EasyHttp's config.IRequestServer (com.github.getActivity:EasyHttp, not served): the default host, body type, cache and client.
package com.hjq.http.config;

import com.hjq.http.model.CacheMode;

public interface IRequestServer extends IRequestHost, IRequestClient, IRequestType {
    default CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }

    default long getCacheTime() {
        return Long.MAX_VALUE;
    }
}
