/*
 * Describes a request to the oauth/userinfo/ path on the same open platform host, carrying the
 * open ID and access token through snake_case accessors that wrap camelCase fields.
 */
package com.dorsavik.mnshop.douyinapi;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;

public class DouyinUserInfoApi implements IRequestHost, IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "oauth/userinfo/";
    }

    @NonNull
    @Override
    public String getHost() {
        return "https://open.douyin.com/";
    }

    /** 用户授权唯一标识 */
    private String openId;

    /** 接口调用凭证 */
    private String accessToken;

    public String getOpen_id() {
        return openId;
    }

    public String getAccess_token() {
        return accessToken;
    }

    /**
     * Both values start null and must be set by the caller before the request carries them.
     */
    public void setOpen_id(String open_id) {
        this.openId = open_id;
    }

    public void setAccess_token(String access_token) {
        this.accessToken = access_token;
    }
}
