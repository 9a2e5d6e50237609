/*
 * Holds a single orderNo string.
 */
package com.dorsavik.mnshop.bean;

public class PayScoreBean {

    public String orderNo;
}
