/*
 * Plain payment configuration holder, filled field by field with the codes listed on it.
 */
package com.talrera.compose.bean;

/**
 * 微信支付配置：wechatType 0 APP，1 H5，2 小程序，4 汇付小程序，-1 不支持
 */
public class PayConfigInfo {
    public int wechatType;
    public String mchId;
    public String miniAppId;
    public String userId;
    /**
     * 1 开发版，0 正式版
     */
    public int type;
}
