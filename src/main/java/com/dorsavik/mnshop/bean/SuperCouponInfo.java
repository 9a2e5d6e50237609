/*
 * Pairs a CouponInfo with top and time description strings.
 */
package com.dorsavik.mnshop.bean;

public class SuperCouponInfo {

    public String topDesc;
    public CouponInfo couponInfo;
    public String timeDesc;
}
