/*
 * Wraps one OrderInfo record and maps an order status code to a status drawable and a status label
 * through two parallel lookup tables indexed by status.
 */
package com.dorsavik.mnshop.bean;

import com.dorsavik.mnshop.R;

import java.io.Serializable;
import java.util.List;

public class OrderDetailInfo implements Serializable {

    public OrderInfo orderInfo;

    // statuses of 7 and above fall back to the empty entry at index 1
    public static int getStatusDrawable(int status) {
        // Indexes 0 and 1 hold 0, meaning no drawable. For example, status 3 returns the index-3
        // entry, while status 9 is clamped to index 1 and returns 0. A negative status is not
        // clamped and throws ArrayIndexOutOfBoundsException.
        int[] drawables = {0, 0, R.drawable.cy_ddxq_icon_daifahuo, R.drawable.cy_ddxq_icon_yifahuo,
                R.drawable.cy_ddxq_icon_yiwancheng, R.drawable.cy_ddxq_icon_yifahuo, R.drawable.cy_ddxq_icon_yiguanbi};
        return drawables[status >= 7 ? 1 : status];
    }


    public static String getStatusString(int status) {
        String[] statusStrings = {"", "", "等待卖家发货", "卖家已发货", "交易已完成", "订单已重发", "订单已作废"};
        // Uses the same clamping as getStatusDrawable: codes 2 to 6 give a label, and codes 0, 1
        // and 7 or more give the empty string.
        return statusStrings[status >= 7 ? 1 : status];
    }


    /**
     * Implements Serializable because the outer class serializes this field; serialization also
     * writes every GoodsInfo element in goodsList.
     */
    public static class OrderInfo implements Serializable {

        public String sendId;
        public long createTime;
        public long payExpireTime;
        public String orderNo;
        public int moneyType;
        public String sumScore;
        public String sendCode;
        public String addr;
        public String toName;
        public String area;
        public int orderType;
        public String controlled;
        public String sumRmb;
        public int status;
        public String town;
        public int payFrom;
        public String province;
        public String goodsSumRmb;
        public String goodsSumScore;
        public String city;
        public int modifyAddress;
        public int count;
        public long sendTime;
        public String phone;
        public String sendName;
        public String sendRmb;
        public List<GoodsInfo> goodsList;
    }
}
