/*
 * A flat holder of client-info fields with no logic; an unset int reads 0 and an unset string
 * reads null.
 */
package com.dorsavik.mnshop.bean;

/**
 * 注入给 H5 的客户端信息（转成 json）
 */
public class WebInfo {
    public String platform;
    public String appName;
    public String downFrom;
    public String version;
    public String imei;
    public String userId;
    public String sessionId;
    public int headHeight;
    public int wechatType;
    public int newSeckill;
    public int payMethod;
}
