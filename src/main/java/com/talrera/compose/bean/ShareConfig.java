/*
 * Holder for a third-party platform's app id, secret and redirect URL. The no-argument constructor
 * leaves all three null.
 */
package com.talrera.compose.bean;

/**
 * 三方平台配置（微信、微博）
 */
public class ShareConfig {
    public String appId;
    public String appSecret;
    public String redirectUrl;

    public ShareConfig() {
    }

    public ShareConfig(String appId, String appSecret, String redirectUrl) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.redirectUrl = redirectUrl;
    }
}
