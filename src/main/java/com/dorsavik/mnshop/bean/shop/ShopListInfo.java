/*
 * Holds one titled product section with a logo, a more flag and its product entries.
 */
package com.dorsavik.mnshop.bean.shop;

import java.util.List;

public class ShopListInfo {

    public String actLogo;
    public String title;
    public boolean more;
    public List<ShopListInnerInfo> productList;

    /**
     * One product: prices are strings, while swap points and stock are ints.
     */
    public static class ShopListInnerInfo {

        public long id;
        public String name;
        public String images;
        public int buyType;//活动类型：0：标准  1：每人限购  2.每日限购  3：限定库存（0：不限购，其他：限购数量）
        public String originalPrice;
        public String price;
        public int swapPoint;//兑换积分
        public int stock;
    }


}
