/*
 * Serializable delivery option with a price, a default flag, sender and receiver names and
 * exchange settings, all private behind getters and setters. pay_type starts at 2, so payByRmb
 * reports true until a setter or deserializer stores another value.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

public class ExpressEntity implements Serializable {


    private int id;

    /**
     * price : 10.00
     * is_default : 0
     * sendname : 需要你打
     * postname : 2asss
     */

    private float price;
    /**
     * An int flag rather than a boolean; getIs_default returns the raw number and callers decide
     * which values count as default.
     */
    private int is_default;
    private String sendname;

    private String postname;
    private int dollAmount;   //可兑换的钻石数量
    private int appType; //兑换是否隐藏
    private int return_bet; //兑换是否返币
    private int pay_type = 2; //支付方式 0：币  1：点卡 2：RMB


    public int getDollAmount() {
        return dollAmount;
    }

    public int getAppType() {
        return appType;
    }

    public int getReturn_bet() {
        return return_bet;
    }

    public int getId() {
        return id;
    }

    /**
     * price is a float, so an amount like 10.00 comes back as 10.0, and some decimal amounts carry
     * rounding error.
     */
    public float getPrice() {
        return price;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getSendname() {
        return sendname;
    }

    public String getPostname() {
        return postname;
    }

    public int getPay_type() {
        return pay_type;
    }

    /**
     * Compares pay_type with 2 only, so 0, 1 or any other code gives false. With the field default
     * of 2, a new object returns true.
     */
    public boolean payByRmb() {
        return this.pay_type == 2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public void setReturn_bet(int return_bet) {

        this.return_bet = return_bet;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setDollAmount(int dollAmount) {
        this.dollAmount = dollAmount;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }
}
