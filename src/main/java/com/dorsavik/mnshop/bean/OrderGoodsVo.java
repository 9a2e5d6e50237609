/*
 * Serializable order line item holding product, sku, price, score, count and money type fields.
 */
package com.dorsavik.mnshop.bean;

import android.os.Parcel;

import java.io.Serializable;

public class OrderGoodsVo implements Serializable {

    public String score;
    public String image;
    public String price;
    public int count;
    public String name;
    public String skuStr;
    public long productId;
    public int moneyType;
    public long skuId;

    public OrderGoodsVo() {
    }

    /**
     * Reads the fields in a fixed order that must match how the Parcel was written. score and
     * moneyType are not read, so they keep their defaults.
     */
    protected OrderGoodsVo(Parcel in) {
        productId = in.readLong();
        name = in.readString();
        image = in.readString();
        price = in.readString();
        count = in.readInt();
        skuStr = in.readString();
        skuId = in.readLong();
    }
}
