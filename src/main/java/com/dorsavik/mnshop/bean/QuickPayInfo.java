/*
 * Wraps one QuickInnerInfo, which carries an id, image strings, a notice image and a list of
 * PurchaseEntity price options.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class QuickPayInfo {

    public QuickInnerInfo fastAmountPriceVo;


    public static class QuickInnerInfo {
        public String id;
        public String smallImageWeiXin;
        public String smallImageAli;

        public String aliImage;

        public List<PurchaseEntity> amountPrice;
        public String noticeImg;//置鱼充值提醒图片
    }
}
