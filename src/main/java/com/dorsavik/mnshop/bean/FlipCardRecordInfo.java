/*
 * Holds flip-card record entries plus a more flag. Each entry names the user, doll, box and level
 * icon, with the reward as an int and the time as a long.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

/**
 * 翻翻卡 单局公告与大厅公告 的数据结构
 */
public class FlipCardRecordInfo {

    public boolean more;
    public List<FlipCardRecordInnerInfo> list;

    public static class FlipCardRecordInnerInfo {
        //用户头像
        public String avatar;
        //用户昵称
        public String nick;
        public int dollId;
        public int boxId;
        public String dollImage;
        //奖励
        public int rewardValue;
        public long time;
        public String dollName;
        public String levelIcon;
    }
}
