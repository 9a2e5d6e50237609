/*
 * Plain data for one purchasable item: product id, award amount, charge type and buy limit.
 */
package com.dorsavik.mnshop.bean;

public class ActBuyItem {
    public String productId;
    public int awardAmount;
    public int chargeType;
    public int buyLimit;
}
