/*
 * Prize-pool data, with a static helper that turns a numeric prize rank into its display label.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

/**
 * 赏池（一番赏）信息：奖品列表与剩余数量
 */
public class ShangChiBean {
    public int lotteryNum;//抽赏次数
    public int leftNum;//剩余
    public int poolNum;//总数
    public String lotteryDesc;//玩法说明（html）
    public List<LotteryVos> list;

    /**
     * 奖品等级名：1 为 A，2 为 B ……；0 为最终赏（Last），小于 0 为赠送
     */
    public static String getTypeString(int rewardType) {
        if (rewardType < 0) {
            return "赠送";
        }
        if (rewardType == 0) {
            return "Last";
        }
        if (rewardType <= 26) {
            // 'A' + rewardType - 1 is int arithmetic cast back to char, so 1 gives A, 3 gives C
            // and 26 gives Z.
            return String.valueOf((char) ('A' + rewardType - 1));
        }
        // Above 26, for example 27, the number itself is returned as text.
        return String.valueOf(rewardType);
    }

    public static class LotteryVos {
        public String dollId;
        public String dollName;
        public String dollImg;
        public String bgImg;
        public int rewardType;//奖品等级，小于 0 为赠送
        public String loRewName;//等级名，为空时用 getTypeString
        public int stock;
        public int totalStock;
        public int point;//积分
        public String probability;//概率（百分比）
    }
}
