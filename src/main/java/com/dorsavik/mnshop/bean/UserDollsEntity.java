/*
 * The user's item list; only the Dolls entries are Serializable, so a single item can go into a
 * Bundle or Intent, but the wrapper cannot.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的娃娃（物品）列表
 */
public class UserDollsEntity {
    public List<Dolls> list;

    public static class Dolls implements Serializable {
        public String id;
        public String dollId;
        public String name;
        public String icon;
        public String submitId;//提货单号，为空表示未提货
        public int status;//0 待提货
        public int goodsType;
    }
}
