/*
 * Describes one purchasable item: coin amount and award, price as a double, coupons, images and a
 * selected flag. Core values are private behind getters and setters, while coupon, display and
 * pop-up fields are public.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class PurchaseEntity {

    public List<SuperCouponInfo> couponList;
    /**
     * 娃娃币
     */
    private int amount;
    /**
     * awardAmount is reached through its getter and setter, while zfbAward beside it is a public
     * field.
     */
    private int awardAmount;
    public int zfbAward;
    public String getTimes;

    /**
     * 人民币
     */
    private double rmb;
    /**
     * 描述
     */
    private String desc;
    /**
     * 图片
     */
    private String picture;
    /**
     * 折扣
     */
    private int discount;
    private String productId;
    private boolean selected;

    public List<String> dollList;
    public String original;

    /**
     * Defaults to the text 0 rather than null, so reading it without a coupon still yields a
     * non-null string.
     */
    public String couponId = "0";
    private double couponRmb;
    public int chargeType;

    public String icon;
    public String popImg;
    public String name_pic;
    public String popTitle;
    public String popDesc;

    public String getProductId() {
        return productId;
    }

    public int getAmount() {
        return amount;
    }

    public double getCouponRmb() {
        return couponRmb;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * rmb and couponRmb are doubles, so arithmetic on them can show binary rounding; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getRmb() {
        return rmb;
    }

    public String getDesc() {
        return desc;
    }

    public int getDiscount() {
        return discount;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCouponRmb(double couponRmb) {
        this.couponRmb = couponRmb;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    /**
     * selected starts false and changes only through this setter.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
