/*
 * Plain result event with a code, a message and a platform name.
 */
package com.talrera.compose.bean;

/**
 * 分享结果：code 1 成功，2 取消，其他失败
 */
public class ShareRespond {
    public int code;
    public String msg;
    public String sharePlatform;
}
