/*
 * Holds a coupon's deduction type string and its count.
 */
package com.dorsavik.mnshop.bean;

public class CouponInfo {
    //优惠券抵扣类型，分为币、钻石、商品
    public String couponType;
    //数量
    public int couponNum;
}
