/*
 * Typed reply for the HTTP library, read through getters.
 */
package com.talrera.compose.bean;

/**
 * EasyHttp 请求的统一返回结构
 */
public class HttpData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * 请求是否成功
     */
    public boolean isRequestSucceed() {
        // Any other code counts as failure, including 0 from a body without a code.
        return code == 200;
    }
}
