/*
 * Serializable holder for a new user's offer: coin, room, doll and image fields, plus a nested
 * purchaseFavor record with product, price and amount fields.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

public class NewUserRegisterInfo implements Serializable{

    public String buyPic;
    public String coinPic;
    public long countdown;
    public String coin;
    public String roomId;
    public String dollId;
    public String id;
    public String smallImageWeiXin;
    public String smallImageAli;
    public String aliImage;
    public int awardType;
    /**
     * The nested type implements Serializable as well, since Java serialization of the outer
     * object also writes this field.
     */
    public NewUserRegisterInfo.NewUserPurchaseInfo purchaseFavor;

    public static class NewUserPurchaseInfo implements Serializable {

        public String productId;
        public String title;
        public String discountV2;
        public String original;//原价
        public String rmb;
        public int amount;
        public int awardAmount;
        public int zfbAward;
        public int totalAmount;
    }
}
