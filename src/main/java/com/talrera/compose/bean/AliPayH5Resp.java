/*
 * Plain event holder for the result of an H5 or mini-program payment; its fields are set directly.
 */
package com.talrera.compose.bean;

/**
 * 支付宝 H5/小程序支付返回事件
 */
public class AliPayH5Resp {
    public boolean success;
    public int code;
    public boolean isCloseCover;
}
