/*
 * Carries one log message string from the mini-program module.
 */
package com.dorsavik.minisdk;

/**
 * 小程序模块的日志消息（LogUtil.dx 通过 EventBus 发出）
 */
public class MiniLogInfo {
    public String message;

    public MiniLogInfo(String message) {
        this.message = message;
    }
}
