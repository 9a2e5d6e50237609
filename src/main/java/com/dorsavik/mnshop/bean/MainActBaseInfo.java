/*
 * Groups home-page activity data: rotation frequency, charge windows, a regression info block and
 * purchase items. share and activity are private and reachable only through their getters and
 * setters, while the rest are public fields.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class MainActBaseInfo {

     /**
      * Kept as a string, so any numeric use needs parsing by the caller.
      */
     public String activityFrequency; //充值推荐位轮播频率

     public List<ActInfo> chargeWindow;

     public NewUserRegisterInfo regression;

     public List<ActBuyItem> purchaseItems; //限时推荐位

     private List<ActInfo> share;

     private List<ActInfo> activity;

    public List<ActInfo> getActivity() {
        return activity;
    }

    public List<ActInfo> getShare() {
        return share;
    }

    public void setActivity(List<ActInfo> activity) {
        this.activity = activity;
    }

    public void setShare(List<ActInfo> share) {
        this.share = share;
    }
}
