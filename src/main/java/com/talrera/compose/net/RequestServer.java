/*
 * Supplies the settings that IRequestServer asks for: a fixed host and JSON request bodies, with
 * cache mode, cache time and the OkHttpClient taken from ServerDefaults and ClientProvider, each
 * given this instance.
 */
package com.talrera.compose.net;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.CacheMode;
import com.hjq.http.model.RequestBodyType;

import http.helper.ClientProvider;
import http.helper.ServerDefaults;

import okhttp3.OkHttpClient;

public class RequestServer implements IRequestServer {

    @NonNull
    @Override
    public String getHost() {
        return "https://www.baidu.com/";
    }

    @Override
    public CacheMode getCacheMode() {
        return ServerDefaults.getCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        return ServerDefaults.getCacheTime(this);
    }

    @NonNull
    @Override
    public IRequestBodyStrategy getBodyType() {
        // Request parameters are sent as a JSON body rather than as form fields.
        return RequestBodyType.JSON;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return ClientProvider.getOkHttpClient(this);
    }
}
