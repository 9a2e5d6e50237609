/*
 * Groups AdServiceInnerInfo entries into three lists: ads, pop-ups and floats.
 */
package com.dorsavik.mnshop.bean.other;

import com.dorsavik.mnshop.bean.AdServiceInnerInfo;

import java.util.List;

public class AdServiceInfo{

    public List<AdServiceInnerInfo> adList;
    public List<AdServiceInnerInfo> popUpList;
    public List<AdServiceInnerInfo> floatList;
}
