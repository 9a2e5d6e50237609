/*
 * Two volatile flags, so a write on one thread is seen by readers on others.
 */
package com.talrera.compose.bean;

/**
 * IM 失活状态：是否断网、是否被主动断开
 */
public class InactiveInfo {
    public volatile boolean isNoNetwork;
    public volatile boolean isKill;
}
