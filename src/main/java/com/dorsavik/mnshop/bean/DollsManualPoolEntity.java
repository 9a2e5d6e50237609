package com.dorsavik.mnshop.bean;

import java.util.List;

/**
 * Rule text and item list for the manual prize pool; list may be null.
 */
public class DollsManualPoolEntity {

    //手动道具池规则
    public String ruleDesc;

    //手动道具池列表
    public List<DollsManualPoolItem> list;

    public static class DollsManualPoolItem {
        /**
         * Probability kept as a string exactly as received.
         */
        public String prob; //概率
        public int point;//分值
        public int totalNum; //库存
        public String dollImg; //娃娃图片
        public String dollId; //娃娃id
        public String dollName; //娃娃名称
        public String rewIcon; //奖品图标
        public String rewName; //奖品名称
    }
}
