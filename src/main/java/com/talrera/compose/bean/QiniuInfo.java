/*
 * Holds a single upload token string returned by the server.
 */
package com.talrera.compose.bean;

/**
 * 七牛上传凭证
 */
public class QiniuInfo {
    public String token;
}
