// Stand-in for EasyHttp's config.IRequestClient (com.github.getActivity:EasyHttp, not served): the OkHttpClient a request runs on.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;

import okhttp3.OkHttpClient;

public interface IRequestClient {
    @NonNull
    default OkHttpClient getOkHttpClient() {
        return EasyConfig.getInstance().getClient();
    }
}
