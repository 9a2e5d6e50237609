/*
 * Two payment settings as received: an app id string and an int type code.
 */
package com.dorsavik.mnshop.bean;

/**
 * 微信支付配置
 */
public class WxConfigData {
    public String miniAppId;
    public int wechatType;
}
