/*
 * Holds the list of shop type entries, each with an id, goods type and icon.
 */
package com.dorsavik.mnshop.bean.shop;

import java.util.List;

public class ShopIconInfo {

    public List<ShopIconInnerInfo> typeList;

    public static class ShopIconInnerInfo {
        public String id;
        public String goodsType;
        public String icon;
    }

}
