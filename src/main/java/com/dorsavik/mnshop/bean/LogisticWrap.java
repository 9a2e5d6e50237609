/*
 * Trace steps as received; the description and the time both stay raw strings, with no parsing
 * here.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

/**
 * 物流查询结果，list 为物流轨迹（新的在前）
 */
public class LogisticWrap {
    public List<Bean> list;

    public static class Bean {
        public String acceptStation;//物流描述
        public String acceptTime;//时间
    }
}
