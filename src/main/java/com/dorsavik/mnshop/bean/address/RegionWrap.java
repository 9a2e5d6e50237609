/*
 * An envelope of code, msg and data; data carries a version string and the Province list at the
 * root of the region tree.
 */
package com.dorsavik.mnshop.bean.address;

import java.util.List;

/**
 * 省市区数据（region 接口的整个返回，也是 assets/address.json 的格式）
 */
public class RegionWrap {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String addressVersion;
        public List<Province> address;
    }
}
