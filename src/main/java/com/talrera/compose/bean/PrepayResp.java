/*
 * Prepayment response from the server: signing parameters, pay links, order ids and stock or
 * submission details returned for one order.
 */
package com.talrera.compose.bean;

import java.util.List;
import java.util.Map;

public class PrepayResp
{
    public HFPayMiniInfo hfMiniVo;
    public String url;
    public String data;
    public String appId;
    public String partnerId;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String orderNo;
    public String prepayId;
    public String payLink;
    /**
     * 过期字段 请使用orderId
     */
    @Deprecated
    public String orderid;
    /**
     * Read this field rather than the deprecated orderid above it.
     */
    public String orderId;
    public String productId;//wx支付返回的商品id
    public String rmb;
    public String extraOrderId;

    /**
     * Each entry is a string-to-string map; the list stays null if the response does not fill it.
     */
    public List<Map<String, String>> noStockList;
    public List<String> submitIds; // 需要提交娃娃的列表
    public String eggIcon; // 需要弹窗显示的娃蛋姿势图

}
