/*
 * Holds a more flag and a list of order rows. getOrderStatusString maps an order status code to a
 * text label.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {

    public boolean more;
    public List<OrderList> orderList;

    public static String getOrderStatusString(int status) {
        // Unlike OrderDetailInfo, there is no clamping here. Codes 1 to 6 give labels and 0 gives
        // the empty string, while 7 or a negative code throws ArrayIndexOutOfBoundsException.
        String[] orderStatusString = {"", "待付款", "待发货", "待收货", "已完成", "已重发","已作废"};
        return orderStatusString[status];
    }

    public static class OrderList {

        public String addr;
        public String city;
        public String sendId;
        public long createTime;
        public long payExpireTime;
        public String orderNo;
        public int moneyType;
        public String sumScore;
        public String toName;
        public String area;
        public int orderType;
        public String controlled;
        public String sumRmb;
        public int status;
        public String town;
        public String province;
        public int count;
        public String sendCode;
        public long sendTime;
        public String phone;
        public String sendName;
        public int modifyAddress;//是否可以修改地址：1-可以；0-不可以
        public List<GoodsInfo> goodsList;
    }
}
