/*
 * The shared shape of the four region levels: an id, a name, a selected flag and getSubRegion for
 * the next level, so code can walk the tree through BaseRegion alone.
 */
package com.dorsavik.mnshop.bean.address;

import java.util.List;

/**
 * 省、市、区县、乡镇的共同基类；selected 由列表适配器通过 setSelected 反射设置
 */
public abstract class BaseRegion {
    protected String id;
    protected String regionName;
    /**
     * transient keeps this UI state out of serialization.
     */
    private transient boolean selected;

    public BaseRegion() {
    }

    public BaseRegion(String id, String regionName) {
        this.id = id;
        this.regionName = regionName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegionName() {
        return regionName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 下一级列表，没有下一级（或尚未加载）时为 null
     */
    public abstract List<? extends BaseRegion> getSubRegion();

    @Override
    public String toString() {
        // Uses getRegionName, so a District prints its townName, for example District{id=5,
        // name=X}.
        return getClass().getSimpleName() + "{id=" + getId() + ", name=" + getRegionName() + "}";
    }
}
