/*
 * Single-method result callback that receives a parsed body, which may be null, and a status code.
 */
package com.dorsavik.mnshop.net;

public interface BaseCallBack<T> {
    void onResult(T t, int code);
}
