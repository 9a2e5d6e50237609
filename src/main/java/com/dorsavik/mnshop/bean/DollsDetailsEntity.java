/*
 * Holds a doll machine's display and pricing details. It turns the int flags isOpenBroadcast and
 * isSettingRemind into booleans: any value above zero reads as true, and setRemind writes back 1
 * or 0.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

/**
 * Description: 娃娃机的详细信息
 */

public class DollsDetailsEntity implements Serializable, Cloneable {

    public String name;

    public String icon;
    public String label;
    public String desc;
    public String teach_pic;
    public String teach_video;

    public String sid1;
    public String sid2;
    public String roomImg;

    public long openTime;
    public String dollsize;
    public String price;
    public int amount;
    public int score;

    public int layoutType;
    public int isOpenBroadcast;
    public int isSettingRemind;
    public String image1;
    public String image2;
    public String expireCoin;
    public String goodsPic;
    public String goodsDesc;

    /**
     * Field-by-field copy from Object.clone. Every field is a primitive or an immutable String, so
     * the copy shares no mutable state.
     */
    @Override
    public DollsDetailsEntity clone() throws CloneNotSupportedException {
        DollsDetailsEntity o = null;
		o = (DollsDetailsEntity) super.clone();
        return o;
    }

    public boolean isOnAir() {
        return isOpenBroadcast > 0;
    }

    public boolean isRemindSet() {
        return isSettingRemind > 0;
    }

    public void setRemind(boolean remind) {
        this.isSettingRemind = remind ? 1 : 0;
    }
}
