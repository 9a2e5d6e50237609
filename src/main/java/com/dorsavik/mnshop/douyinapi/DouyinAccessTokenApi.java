/*
 * Describes a request to the oauth/access_token/ path on the open platform host for the HTTP
 * library, with host, path and JSON body type supplied by the interface methods. code and
 * grant_type are held as fields. The client key and secret are computed on each call from manifest
 * metadata, with the app name removed and the rest decoded by Base64Coder. code must be set before
 * sending.
 */
package com.dorsavik.mnshop.douyinapi;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestHost;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;
import com.hjq.http.request.HttpRequest;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.Base64Coder;

import okhttp3.Request;

public class DouyinAccessTokenApi implements IRequestHost, IRequestApi, IRequestType, IRequestInterceptor {

    @NonNull
    @Override
    public String getApi() {
        return "oauth/access_token/";
    }

    @NonNull
    @Override
    public String getHost() {
        return "https://open.douyin.com/";
    }

    @NonNull
    @Override
    public IRequestBodyStrategy getBodyType() {
        return RequestBodyType.JSON;
    }

    private String code;
    /**
     * Defaults to authorization_code; setGrant_type can replace it.
     */
    private String grant_type = "authorization_code";

    public String getClient_key() {
        String key = AppUtils.getMetaValue(App.mContext, "TH_DOUYIN_APPID");
        LogUtil.dx("douyin：" + " client_key=" + key);
        // Removes every occurrence of the app_name string before decoding, so what reaches the
        // decoder is the metadata value without it.
        key = key.replace(App.mContext.getString(R.string.app_name), "");
        LogUtil.dx("douyin：" + "replace -> client_key=" + key);
        key = Base64Coder.decodeString(key);
        LogUtil.dx("douyin：" + "base64 decode -> client_key=" + key);
        return key;
    }

    public String getClient_secret() {
        String key = AppUtils.getMetaValue(App.mContext, "TH_DOUYIN_SECRET");
        // Same steps as getClient_key, without logging.
        key = key.replace(App.mContext.getString(R.string.app_name), "");
        key = Base64Coder.decodeString(key);
        return key;
    }

    public String getCode() {
        return code;
    }

    public String getGrant_type() {
        return grant_type;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    @NonNull
    @Override
    public Request interceptRequest(@NonNull HttpRequest<?> request, @NonNull Request okRequest) {
        // Adds a JSON Content-Type header to every outgoing request, matching getBodyType.
        return okRequest.newBuilder()
                .addHeader("Content-Type", "application/json")
                .build();
    }
}
