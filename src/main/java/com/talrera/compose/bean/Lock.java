/*
 * Single volatile flag, visible across threads without locking.
 */
package com.talrera.compose.bean;

/**
 * 静默登录进行中时置为 locking，期间网络恢复不重连 IM
 */
public class Lock {
    public volatile boolean locking;
}
