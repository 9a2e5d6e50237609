package com.dorsavik.mnshop.bean;

/**
 * 微信支付异常反馈（reqPayWxError 的返回），调用方尚未读取任何字段
 */
public class WxFeedBackInfo {
}
