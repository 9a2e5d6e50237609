/*
 * Plain holder for an event sent from the mini-program to the host: the name, the payload and the
 * JS callback used to answer it. obtain fills a new instance on each call.
 */
package com.dorsavik.minisdk;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 小程序发给宿主的事件（通过 EventBus 转发）：事件名、数据与回调
 */
public class MiniEvent {
    public String event;
    public Object data;
    public DCUniMPJSCallback callback;

    public static MiniEvent obtain(String event, Object data, DCUniMPJSCallback callback) {
        MiniEvent e = new MiniEvent();
        e.event = event;
        e.data = data;
        e.callback = callback;
        return e;
    }
}
