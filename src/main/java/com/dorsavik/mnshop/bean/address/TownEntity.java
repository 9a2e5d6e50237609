/*
 * One county's towns, as a list of District.
 */
package com.dorsavik.mnshop.bean.address;

import java.util.List;

/**
 * 区县下的乡镇列表
 */
public class TownEntity {
    public List<District> list;
}
