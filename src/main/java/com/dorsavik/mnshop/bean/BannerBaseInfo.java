/*
 * Serializable holder for two banner lists. getList and setList read and write the banners field,
 * while getRecommend and setRecommend handle the recommend list.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerBaseInfo implements Serializable {

    private ArrayList<BannerInfo> banners;

    private ArrayList<BannerInfo> recommend;

    public ArrayList<BannerInfo> getList() {
        return banners;
    }

    public ArrayList<BannerInfo> getRecommend() {
        return recommend;
    }

    public void setList(ArrayList<BannerInfo> list) {
        this.banners = list;
    }

    public void setRecommend(ArrayList<BannerInfo> recommend) {
        this.recommend = recommend;
    }
}
