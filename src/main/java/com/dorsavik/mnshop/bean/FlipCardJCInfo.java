/*
 * Holds one flip-card round's state: remaining counts and time, the player's times, reward and box
 * lists of BoxInfo, and a goods list of GoodsInfo with levels, odds and stock. BoxInfo and
 * GoodsInfo share their level, doll and reward fields; only BoxInfo adds a selection flag.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

/**
 * 翻翻卡 的数据结构
 */
public class FlipCardJCInfo {

    public String flipCardId;
    public String description;
    public int totalNum;
    public int leftNum;
    public long leftTime;
    //我的次数
    public int myTimes;
    //用户下注图标列表
    public List<BoxInfo> rewards;
    //此次下注的3个随机骰子
    public List<BoxInfo> boxList;
    //奖杯列表
    public List<GoodsInfo> goodsList;
    public boolean sellout;
    public String nextDollId;
    public boolean highReward;

    public static class BoxInfo{
        //用户下注id
        public int boxId;
        public String cover;
        public int dollId;
        public int state;
        public int points;
        public String level;
        public String levelIcon;
        public String dollName;
        public String dollLeveName;
        public int rewardValue;

        /**
         * The only private field in BoxInfo; it stays false until setSelected changes it, while
         * the other fields are public.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class GoodsInfo{
        public String levelIcon;
        public String level;
        public String probability;
        public int totalNum;
        public String dollName;
        public String dollLeveName;
        public int dollId;
        public String dollImg;
        public int leftNum;
        public int rewardValue;
    }
}
