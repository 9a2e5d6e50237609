/*
 * Describes the request that trades a WeChat login code for an access token: appid, secret, code
 * and grant_type are sent as request fields. url carries HttpIgnore, so it is not sent as a field
 * but serves as the whole address through getApi, because getHost returns an empty host.
 */
package com.talrera.compose.bean;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;

/**
 * 微信用 code 换取 access_token
 */
public class WxOpenApi implements IRequestApi, IRequestHost {
    @HttpIgnore
    public String url;
    public String appid;
    public String secret;
    public String code;
    public String grant_type;

    @Override
    public String getApi() {
        return url;
    }

    @Override
    public String getHost() {
        return "";
    }
}
