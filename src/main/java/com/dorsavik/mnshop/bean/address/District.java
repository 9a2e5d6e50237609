/*
 * Last level: the constructor stores the name in both regionName and townName, but getRegionName
 * reads only townName, so setTownName changes the shown name. getSubRegion always returns null.
 */
package com.dorsavik.mnshop.bean.address;

import java.util.List;

/**
 * 乡镇（最后一级），名称字段为 townName
 */
public class District extends BaseRegion {
    private String townName;

    public District() {
    }

    public District(String id, String townName) {
        super(id, townName);
        this.townName = townName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    @Override
    public String getRegionName() {
        return townName;
    }

    @Override
    public List<BaseRegion> getSubRegion() {
        return null;
    }
}
