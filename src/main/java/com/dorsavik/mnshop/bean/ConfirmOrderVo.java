/*
 * Serializable order-confirmation data that splits goods into an in-stock list and a no-stock
 * list, with both totals kept as strings.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderVo implements Serializable {
    public int totalNum;
    public List<OrderGoodsVo> goodList;
    public List<OrderGoodsVo> noStockList;
    public String totalScore;//需要扣除的币
    public String totalPrice;//需要支付的RMB
    public int moneyType;//1币 2rmb
}
