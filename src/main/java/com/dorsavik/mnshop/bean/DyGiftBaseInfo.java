/*
 * Serializable list of gift awards whose fields, even the award count, are all strings. The nested
 * class is Serializable, so the outer object serializes with its entries.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

public class DyGiftBaseInfo implements Serializable {

    public List<DouyinGift> awardVos;

    public static class DouyinGift implements Serializable{


        public String awardId; //娃娃ID
        public String name; //娃娃名字
        public String awardName; //奖品名字
        public String awardImg;//奖品图片
        public String awardNum;//奖品数量
        public String awardType; //奖品类型
        public String awardMsg; //奖品消息

    }
}
