/*
 * City level: getSubRegion returns the same areaDtoList of counties, which is null until data
 * fills it; there is no setter.
 */
package com.dorsavik.mnshop.bean.address;

import java.util.List;

public class City extends BaseRegion {
    private List<County> areaDtoList;

    public City() {
    }

    public City(String id, String regionName) {
        super(id, regionName);
    }

    public List<County> getAreaDtoList() {
        return areaDtoList;
    }

    @Override
    public List<County> getSubRegion() {
        return areaDtoList;
    }
}
