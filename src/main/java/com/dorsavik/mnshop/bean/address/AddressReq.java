/*
 * The new-address form; of the region ids it carries only areaId, and is_default marks the default
 * flag.
 */
package com.dorsavik.mnshop.bean.address;

/**
 * 新增地址时填写的内容
 */
public class AddressReq {
    public String toname;
    public String phone;
    public String addr;
    public String province;
    public String city;
    public String area;
    public String areaId;
    public String town;
    public boolean is_default;
}
