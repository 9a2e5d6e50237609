/*
 * Top level: getSubRegion returns cityList, which has no setter and is null until filled; each
 * City below leads on to its counties.
 */
package com.dorsavik.mnshop.bean.address;

import java.util.List;

public class Province extends BaseRegion {
    private List<City> cityList;

    public Province() {
    }

    public Province(String id, String regionName) {
        super(id, regionName);
    }

    public List<City> getCityList() {
        return cityList;
    }

    @Override
    public List<City> getSubRegion() {
        return cityList;
    }
}
