package com.dorsavik.mnshop.bean;

/**
 * 应用市场角标信息（getMarketIcon 的返回），调用方尚未读取任何字段
 */
public class MarketInfo {
}
