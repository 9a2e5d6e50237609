package com.dorsavik.mnshop.bean;

/**
 * Holds a status code as a string rather than a number.
 */
public class ShareSuccessInfo {

    // 0 红包不存在或者已领过  1  已领奖 其他  前端自定义倒计时
    public String coinAmount;
}
