// Stand-in for EasyHttp's config.IRequestInterceptor (com.github.getActivity:EasyHttp, not served): lets a request api rewrite its okhttp3 Request.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.request.HttpRequest;

import okhttp3.Request;

/**
 * This stub has only interceptRequest; EasyHttp's interceptor can also intercept arguments and
 * responses.
 */
public interface IRequestInterceptor {
    @NonNull
    default Request interceptRequest(@NonNull HttpRequest<?> httpRequest, @NonNull Request request) {
        return request;
    }
}
