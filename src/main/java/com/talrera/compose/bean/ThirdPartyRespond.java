/*
 * Plain result event with a code, a platform name and the user data.
 */
package com.talrera.compose.bean;

/**
 * 三方登录结果：code 1 成功，2 未完成，3 未安装
 */
public class ThirdPartyRespond {
    public int code;
    public String platform;
    public ThirdPartyUser user;
}
