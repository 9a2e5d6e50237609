package com.talrera.compose.im;

/**
 * 注册 IM 时的 Context 实现此接口，则忽略注册网络广播时系统补发的第一次连接事件
 */
public interface IgnorFirstConnect {
}
