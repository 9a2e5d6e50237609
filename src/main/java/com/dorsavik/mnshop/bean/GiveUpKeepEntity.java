/*
 * Plain data holder with a next value, a count, a rank string and a subscriber number. It has no
 * XML annotations.
 */
package com.dorsavik.mnshop.bean;

public class GiveUpKeepEntity {

    public String next;
    public String count;
    public String rank;    //大于0 表示 显示

    public int subscribeNum;
}
