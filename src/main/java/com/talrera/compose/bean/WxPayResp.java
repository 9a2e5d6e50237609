/*
 * Event carrying a mini-program payment's success flag, result code and cover-close flag.
 */
package com.talrera.compose.bean;

/**
 * 微信（小程序）支付结果事件；code 100 表示仅刷新提示文案
 */
public class WxPayResp {
    public boolean success;
    public int code;
    public boolean isCloseCover;
}
