/*
 * Describes one request for the hjq http library: getApi returns the url the caller set, and
 * getHost returns a fixed string.
 */
package com.zalnelin.quzhua.bean;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;

public class KsUserApi implements IRequestApi, IRequestHost {

    /**
     * HttpIgnore keeps url out of the request parameters, so it only supplies the path through
     * getApi.
     */
    @HttpIgnore
    private String url;
    private String access_token;   //授权后的ACCESS_TOKEN
    private String app_id; //申请的app_id

    @Override
    public String getApi() {
        return url;
    }

    @Override
    public String getHost() {
        return "";
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    /**
     * Call before sending, because until then getApi returns null.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
