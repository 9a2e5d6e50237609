/*
 * Describes the request for WeChat user info by access_token and openid. url carries HttpIgnore,
 * so it is not sent as a field; getApi returns it as the full address, because the host is empty.
 */
package com.talrera.compose.bean;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;

/**
 * 微信获取用户信息（含 unionid）
 */
public class WxUnionidApi implements IRequestApi, IRequestHost {
    @HttpIgnore
    public String url;
    public String access_token;
    public String openid;

    @Override
    public String getApi() {
        return url;
    }

    @Override
    public String getHost() {
        return "";
    }
}
