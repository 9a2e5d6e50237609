package com.dorsavik.mnshop.bean;

/**
 * Holds isReserve and count, both kept as strings rather than numbers.
 */
public class ReserveInfo {

    public String isReserve;
    public String count;
}
