/*
 * Request definition for the HTTP library. getApi returns url and getHost returns an empty host,
 * so the whole address comes from url. @HttpIgnore keeps url out of the sent parameters, leaving
 * access_token and uid.
 */
package com.talrera.compose.bean;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;

/**
 * 微博获取用户信息
 */
public class WbOpenApi implements IRequestApi, IRequestHost {
    @HttpIgnore
    public String url;
    public String access_token;
    public String uid;

    @Override
    public String getApi() {
        return url;
    }

    @Override
    public String getHost() {
        return "";
    }
}
