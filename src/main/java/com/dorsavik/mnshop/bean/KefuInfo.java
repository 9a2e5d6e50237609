package com.dorsavik.mnshop.bean;

public class KefuInfo {
    /**
     * 1 means online support and 0 means QQ support.
     */
    public int customService;   //类型 1 表示在线客服 0 表示qq客服
}
