/*
 * County level: the town list starts null and can be set later through setTownDtoList, and
 * getSubRegion returns that same list, so the next level appears once it is set.
 */
package com.dorsavik.mnshop.bean.address;

import java.util.List;

/**
 * 区县；乡镇列表可能不在地址文件里，由 reqTownList 按需加载后放入 townDtoList
 */
public class County extends BaseRegion {
    private List<District> townDtoList;

    public County() {
    }

    public County(String id, String regionName) {
        super(id, regionName);
    }

    public List<District> getTownDtoList() {
        return townDtoList;
    }

    public void setTownDtoList(List<District> townDtoList) {
        this.townDtoList = townDtoList;
    }

    @Override
    public List<District> getSubRegion() {
        return townDtoList;
    }
}
