// Stand-in for EasyHttp's model.CacheMode (com.github.getActivity:EasyHttp, not served): cache modes (requests here are never cached).
package com.hjq.http.model;

/**
 * This stub has only DEFAULT, while EasyHttp also has modes that use the cache.
 */
public enum CacheMode {
    DEFAULT
}
