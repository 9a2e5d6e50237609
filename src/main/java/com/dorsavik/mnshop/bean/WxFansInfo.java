/*
 * Two strings as received, an image url and an id to show; there is no logic.
 */
package com.dorsavik.mnshop.bean;

/**
 * 微信福利群：二维码图片与微信号
 */
public class WxFansInfo {
    public String url;
    public String wechat;
}
