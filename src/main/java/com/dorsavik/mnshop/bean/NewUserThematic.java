/*
 * A two-level list: each Thematic holds CoverPic entries, and each entry gives a name, icon, price
 * text, doll id and trade count.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class NewUserThematic {

    public List<Thematic> list;

    public static class Thematic {

        public List<CoverPic> coverPicList;
    }

    public static class CoverPic {
        public String name;
        public String icon;
        public String price;//价格
        public String dollId;
        public int tradingNum;//成交次数
    }

}
