/*
 * Holds a message code and two values posted on the event bus; receivers switch on getWhat() and
 * read getData(), and the third value has no getter.
 */
package com.talrera.chandaobug.dialog;

/**
 * 禅道模块内的 EventBus 消息：what 为消息码（Const / MyConst 里的 3001、3002、8964、8965），
 * data 为内容（如 "show" / "hide"），msg 为附带说明
 */
public class MessageEvent {
    private final int what;
    private final Object data;
    private final Object msg;

    public MessageEvent(int what, Object data, Object msg) {
        this.what = what;
        this.data = data;
        this.msg = msg;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
