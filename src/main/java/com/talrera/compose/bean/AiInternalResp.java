/*
 * Extends PrepayResp with four more public string fields for payment data.
 */
package com.talrera.compose.bean;

public class AiInternalResp extends PrepayResp {
    public String appid;
    public String money;
    public String nonceStr;
    public String packageVal;
}
