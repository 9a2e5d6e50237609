/*
 * Generic reply wrapper carrying a status code, a message and a typed payload, plus extra fields
 * that some replies add.
 */
package com.talrera.compose.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 接口返回的通用结构：code、msg、data；Tcallback 另外记下响应头里的 Date。
 */
public class BaseEntity<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
    /**
     * Server time of the reply, from the Date header (set by Tcallback).
     */
    public Date date;
    /**
     * Queue position some replies carry next to data (0 means it is the caller's turn).
     */
    public int rank;
    public String icon;

    @Override
    public String toString() {
        // Leaves out date, rank and icon.
        return "BaseEntity{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
