/*
 * Extends PayReqV2 with shop order fields, which default to type 2, a count of one, and zero sku,
 * sale and product ids.
 */
package com.dorsavik.mnshop.bean;

import com.talrera.compose.bean.PayReqV2;

public class PayShopReq extends PayReqV2 {

    public String score;

    public String price;

    public int type = 2;//1礼物商店，2扭蛋商城
    public long skuId = 0;
    public int num = 1;
    public String addressId;
    public int saleActId = 0;
    public int productId = 0;

    public int moneyType;
}
