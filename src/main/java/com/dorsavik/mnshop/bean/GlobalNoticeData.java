/*
 * Wraps a list of global notice entries. Each entry holds a start time, doll and room ids, display
 * text and images, and a catch count.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class GlobalNoticeData {

    public List<GloBalInfo> list;

    public static class GloBalInfo{

        /**
         * A long, so it can hold millisecond timestamps that do not fit in an int.
         */
        public long startTime;
        public String dollId;
        public String roomId;
        public String catchType;
        public String icon;
        public String avatar;
        public String nick;
        public String dollName;
        public int catcheNum;   //abcdef中奖一般该字段是1，如果是guardianshiplog 中这个字段有几个eg000023抓到了几个偶像卡就是几
    }
}
