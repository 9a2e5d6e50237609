/*
 * Carries one message string; toString returns it unchanged, null included.
 */
package com.talrera.compose.bean;

/**
 * 日志事件，通过 EventBus 发出
 */
public class LogInfo {
    public String message;

    public LogInfo() {
    }

    public LogInfo(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
