/*
 * subscribeRank starts at -1, so a fresh instance reads as not reserved; 0 and above count as a
 * rank.
 */
package com.dorsavik.mnshop.bean;

/**
 * 预约信息，subscribeRank 小于 0 表示未预约
 */
public class YuyueInfo {
    public int subscribeRank = -1;
}
