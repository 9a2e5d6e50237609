/*
 * Event object carrying one signal type number, fixed at construction.
 */
package com.talrera.compose.bean;

/**
 * IM 连接信号：0 被挤下线，1 sessionId 不合法，2 开流成功，4 多端登录
 */
public class IMSignalInfo {
    public int type;

    public IMSignalInfo(int type) {
        this.type = type;
    }
}
