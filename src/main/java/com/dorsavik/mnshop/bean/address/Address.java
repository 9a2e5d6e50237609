/*
 * A shipping address with region names and ids side by side; two helpers build display text from
 * the name fields only.
 */
package com.dorsavik.mnshop.bean.address;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {
    public String addressId;
    public String toname;
    public String phone;
    public String addr;//详细地址
    public String province;
    public String provinceId;
    public String city;
    public String cityId;
    public String area;
    public String areaId;
    public String town;
    public String townId;
    public boolean defaultSelection;//默认地址
    public String controlled = "";//配送限制提示

    public String getToname() {
        return toname;
    }

    public String getAddr() {
        return addr;
    }

    /**
     * 省市区（镇），不含详细地址
     */
    public String getCoarseAddress() {
        // The parts are joined with no separator: province P, city null, area C and town null give
        // PC.
        return nonNull(province) + nonNull(city) + nonNull(area) + nonNull(town);
    }

    public String getFullAddress() {
        return getCoarseAddress() + nonNull(addr);
    }

    /**
     * Maps null to an empty string, so the word null never appears in the joined address.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
