package com.dorsavik.mnshop.bean;

/**
 * 首页弹窗队列里的青少年模式提示占位
 */
public class YoungMode {
}
