package com.dorsavik.mnshop.bean;

import java.io.Serializable;

/**
 * Price values are decimal strings, such as 38.00 times 5 giving 190.00 in countRmb.
 */
public class GoodsInfo implements Serializable {
    /**
     * skuStr : 尺寸:8寸
     * price : 38.00
     * count : 5
     * goodsId : 29
     * skuKey : 10015
     * createTime : 1627390926972
     * name : 补水喷雾纳米喷壶
     * countRmb : 190.00
     * score : 10000
     */

    public String skuStr;
    public String image;
    public String price;
    public int count;
    public String goodsId;
    public String skuKey;
    public long createTime;
    public String name;
    public String countRmb;
    public String score;
}
