/*
 * Holds hour, minute and second as separate strings.
 */
package com.dorsavik.mnshop.bean.shop;

/**
 * 倒计时
 */
public class ShopTimeInfo {

    public String hour;
    public String min;
    public String second;

}
