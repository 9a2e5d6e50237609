/*
 * Holds four shop ad slots of one shared shape plus the server's current time.
 */
package com.dorsavik.mnshop.bean.shop;

public class ShopAdInfo {

    public ShopAdInnerInfo shopOrder;
    public ShopAdInnerInfo hotPurchase;
    public ShopAdInnerInfo limitTimeBuy;
    public ShopAdInnerInfo pointPlate;
    public long currentTime;

    /**
     * One slot: image, link, show and limit values, an activity id and a start and end time.
     */
    public static class ShopAdInnerInfo {
        public String pic;
        public String link;
        public int show;
        public int limitNum;
        public String actId;
        public long startTime;
        public long endTime;
    }

}
