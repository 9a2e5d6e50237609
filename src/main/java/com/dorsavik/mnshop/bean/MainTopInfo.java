/*
 * Top-of-home-page data: two image/url modules, a purchase item, two background image urls, and a
 * public list of MainAdInfo activities. Apart from activities, every field is private and has one
 * plain getter and setter that neither copies nor checks its value.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class MainTopInfo {

    private ModuleOne moduleOne;
    private ModuleTwo moduleTwo;
    private PurchaseItem purchaseItem;
    private String chargeBasemap;
    private String messageBasemap;
    /**
     * Public with no accessor, unlike the other fields. It is null until assigned.
     */
    public List<MainAdInfo> activities;

    public String getChargeBasemap() {
        return chargeBasemap;
    }


    public String getMessageBasemap() {
        return messageBasemap;
    }

    public ModuleOne getModuleOne() {
        return moduleOne;
    }

    public ModuleTwo getModuleTwo() {
        return moduleTwo;
    }

    public PurchaseItem getPurchaseItem() {
        return purchaseItem;
    }



    public void setChargeBasemap(String chargeBasemap) {
        this.chargeBasemap = chargeBasemap;
    }

    public void setMessageBasemap(String messageBasemap) {
        this.messageBasemap = messageBasemap;
    }

    public void setModuleOne(ModuleOne moduleOne) {
        this.moduleOne = moduleOne;
    }

    public void setModuleTwo(ModuleTwo moduleTwo) {
        this.moduleTwo = moduleTwo;
    }

    public void setPurchaseItem(PurchaseItem purchaseItem) {
        this.purchaseItem = purchaseItem;
    }

    /**
     * Same shape as ModuleTwo: an image and a url, both private with plain accessors.
     */
    public static class ModuleOne{

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    /**
     * Identical in structure to ModuleOne and kept as a separate type.
     */
    public static class ModuleTwo{

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Data needed to show and buy one offer. Price, discount and description are strings, while
     * totalAmount is a boxed Integer.
     */
    public static class PurchaseItem{

        private String productId ;//点击购买所需字段

        private String discountV2;  //打折

        private String  rmb;    //价格

        private String  desc;     //描述

        /**
         * Boxed, so it can be null when not provided. Unboxing it into an int without a check
         * throws.
         */
        private Integer totalAmount; //总价

        private String title;     //标题

        public String getDesc() {
            return desc;
        }

        public String getDiscountV2() {
            return discountV2;
        }

        public String getProductId() {
            return productId;
        }

        public String getRmb() {
            return rmb;
        }

        public String getTitle() {
            return title;
        }

        public Integer getTotalAmount() {
            return totalAmount;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDiscountV2(String discountV2) {
            this.discountV2 = discountV2;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setRmb(String rmb) {
            this.rmb = rmb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalAmount(Integer totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

}
