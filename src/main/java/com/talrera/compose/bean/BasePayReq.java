/*
 * Serializable holder of the common order-request fields, all public and unset until filled.
 */
package com.talrera.compose.bean;

import java.io.Serializable;

/**
 * 下单请求的公共参数（应用名、渠道、版本、请求号、会话），由 PayAdapter.onPayBeforeV2Params 填写
 */
public class BasePayReq implements Serializable {
    public String appname;
    public String downFrom;
    public String version;
    public String requestId;
    public String sessionId;
}
