/*
 * One home-page ad: description text, jump url, image url and an int id.
 */
package com.dorsavik.mnshop.bean;

public class MainAdInfo {

    public String desc ; //描述
    public String url;//跳转链接
    public String img;//图片地址
    public int id;
}
